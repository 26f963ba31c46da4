package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.SignUpActivity;

public final class SignUpRetryClickListener implements View.OnClickListener {

  private final SignUpActivity activity;

  public SignUpRetryClickListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Retry asks for storage permissions again.
    activity.requestStoragePermissions();
  }
}
