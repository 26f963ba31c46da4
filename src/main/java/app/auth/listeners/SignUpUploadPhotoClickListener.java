package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.SignUpActivity;

public final class SignUpUploadPhotoClickListener implements View.OnClickListener {

  private final SignUpActivity activity;

  public SignUpUploadPhotoClickListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // The upload prompt asks for storage permissions, then for a picture.
    activity.requestStoragePermissions();
  }
}
