/*
 * Updates the sign-up photo once its file save reports back. Success shows the activity's
 * photoFile by its URL, and failure shows an error message and clears the photo by passing null.
 */
package app.auth.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import app.listeners.AppUtils;

public final class PhotoFileSaveCallback implements SaveCallback {

  private final SignUpActivity activity;

  public PhotoFileSaveCallback(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override public void done(ParseException e) {
    if (e != null) {
      AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
      activity.showPhoto(null);
    } else {
      activity.showPhoto(activity.photoFile.getUrl());
    }
  }
}
