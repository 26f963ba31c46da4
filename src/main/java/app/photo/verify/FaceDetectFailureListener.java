package app.photo.verify;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.MLPhoto.VerifyPhotoCapturedActivity;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

public final class FaceDetectFailureListener
  implements OnFailureListener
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
