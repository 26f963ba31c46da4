/*
 * Finishes the avatar part of sign-up once an awaited save reports back. On failure it calls
 * finishSignUp without touching the user. On success it attaches the avatar file to the current
 * user and saves the user again through SignUpSaveCallback.
 */
package app.auth.listeners;

import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import app.parse.models.AppUser;
import app.listeners.AppUtils;

public final class AvatarSaveCallback implements SaveCallback {

  private final SignUpActivity activity;
  private final ParseFile avatarFile;

  public AvatarSaveCallback(SignUpActivity activity, ParseFile avatarFile) {
    this.activity = activity;
    this.avatarFile = avatarFile;
  }

  @Override public void done(ParseException e) {
    if (e != null) {
      activity.finishSignUp();
    } else {
      AppUser currentUser = (AppUser) ParseUser.getCurrentUser();
      currentUser.put("avatar", avatarFile);
      // Marks the image as approved together with the avatar, so both go out in the same save.
      AppUtils.putStatus(currentUser, "image", "approved");
      SignUpSaveCallback callback = new SignUpSaveCallback(activity);
      currentUser.saveInBackground(callback);
    }
  }
}
