package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.SignUpActivity;

public final class SignUpChangePhotoClickListener implements View.OnClickListener {

  private final SignUpActivity activity;

  public SignUpChangePhotoClickListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // A tap on the photo asks for storage permissions again, to pick another.
    activity.requestStoragePermissions();
  }
}
