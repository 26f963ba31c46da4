/*
 * Captures an image from the activity's camera view and hands the result to a
 * PhotoCapturedCallback bound to the same activity.
 */
package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;

public final class ShootPhotoClickListener
  implements View.OnClickListener
{
  public final ActivityCapturePhoto activity;
  
  public ShootPhotoClickListener(ActivityCapturePhoto activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.cameraView.captureImage(new PhotoCapturedCallback(activity));
  }
}
