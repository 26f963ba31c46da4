package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.SignUpActivity;

public final class SignUpCancelClickListener implements View.OnClickListener {

  private final SignUpActivity activity;

  public SignUpCancelClickListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Cancel also asks for storage permissions again rather than leaving sign-up.
    activity.requestStoragePermissions();
  }
}
