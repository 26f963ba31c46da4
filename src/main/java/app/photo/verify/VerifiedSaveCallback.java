package app.photo.verify;

import android.app.Activity;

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
  
  public VerifiedSaveCallback(VerifyPhotoCapturedActivity paramVerifyPhotoCapturedActivity)
  {
    this.activity = paramVerifyPhotoCapturedActivity;
  }
  
  @Override
  public final void done(ParseException paramParseException)
  {
    Activity localActivity = this.activity;
    if (paramParseException == null)
    {
      String localMessage = localActivity.getString(R.string.verified);
      AppUtils.showMessage(localActivity, localMessage, false);
      AppUtils.openActivity(localActivity, EditProfileActivity.class);
    }
    else
    {
      String localMessage = localActivity.getString(R.string.error_try_again_later);
      AppUtils.showMessage(localActivity, localMessage, true);
    }
    AppUtils.hideLoading(localActivity);
  }
}
