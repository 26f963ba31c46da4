package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;
import com.wonderkiln.camerakit.CameraView;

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
    ActivityCapturePhoto activity = this.activity;
    CameraView cameraView = activity.cameraView;
    PhotoCapturedCallback callback = new PhotoCapturedCallback(activity);
    cameraView.captureImage(callback);
  }
}
