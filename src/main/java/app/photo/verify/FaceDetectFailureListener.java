package app.photo.verify;

import app.listeners.AppUtils;
import c.g.b.c.r.g_2;

import com.garmelia.dalite.home.MLPhoto.VerifyPhotoCapturedActivity;

import java.util.Objects;

public final class FaceDetectFailureListener
  implements g_2
{
  public final VerifyPhotoCapturedActivity activity;
  
  public FaceDetectFailureListener(VerifyPhotoCapturedActivity paramVerifyPhotoCapturedActivity)
  {
    this.activity = paramVerifyPhotoCapturedActivity;
  }
  
  @Override
  public final void onFailure(Exception paramException)
  {
    VerifyPhotoCapturedActivity localVerifyPhotoCapturedActivity = this.activity;
    Objects.requireNonNull(localVerifyPhotoCapturedActivity);
    AppUtils.hideLoading(localVerifyPhotoCapturedActivity);
    String localMessage = paramException.getMessage();
    AppUtils.showMessage(localVerifyPhotoCapturedActivity, localMessage, true);
  }
}
