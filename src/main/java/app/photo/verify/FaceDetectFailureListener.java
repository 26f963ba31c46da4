/*
 * Ends a failed face detection by hiding the loading indicator and showing the exception's message
 * as an error.
 */
package app.photo.verify;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.MLPhoto.VerifyPhotoCapturedActivity;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

public final class FaceDetectFailureListener
  implements OnFailureListener
{
  public final VerifyPhotoCapturedActivity activity;
  
  public FaceDetectFailureListener(VerifyPhotoCapturedActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onFailure(Exception e)
  {
    Objects.requireNonNull(activity);
    AppUtils.hideLoading(activity);
    // The text comes straight from the exception, and getMessage may return null.
    AppUtils.showMessage(activity, e.getMessage(), true);
  }
}
