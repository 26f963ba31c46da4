package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;
import com.wonderkiln.camerakit.CameraView;

public final class ShootPhotoClickListener
  implements View.OnClickListener
{
  public final ActivityCapturePhoto activity;
  
  public ShootPhotoClickListener(ActivityCapturePhoto paramActivityCapturePhoto)
  {
    this.activity = paramActivityCapturePhoto;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ActivityCapturePhoto localActivity = this.activity;
    CameraView localCameraView = localActivity.cameraView;
    PhotoCapturedCallback localHolder = new PhotoCapturedCallback(localActivity);
    localCameraView.captureImage(localHolder);
  }
}
