/*
 * Reports the save of the photo_verified flag made by FaceDetectSuccessListener. Success shows the
 * verified message and opens EditProfileActivity; failure asks the user to try again later.
 */
package app.photo.verify;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.MLPhoto.VerifyPhotoCapturedActivity;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class VerifiedSaveCallback
  implements SaveCallback
{
  public final VerifyPhotoCapturedActivity activity;
  
  public VerifiedSaveCallback(VerifyPhotoCapturedActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void done(ParseException e)
  {
    if (e == null)
    {
      AppUtils.showMessage(activity, activity.getString(R.string.verified), false);
      AppUtils.openActivity(activity, EditProfileActivity.class);
    }
    else
    {
      AppUtils.showMessage(activity, activity.getString(R.string.error_try_again_later), true);
    }
    // Runs after either outcome, ending the loading that FaceDetectClickListener started.
    AppUtils.hideLoading(activity);
  }
}
