package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;
import com.wonderkiln.camerakit.CameraView;

public final class FlashToggleClickListener
  implements View.OnClickListener
{
  public final ActivityCapturePhoto activity;
  
  public FlashToggleClickListener(ActivityCapturePhoto paramActivityCapturePhoto)
  {
    this.activity = paramActivityCapturePhoto;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ActivityCapturePhoto localActivity = this.activity;
    CameraView localCameraView = localActivity.cameraView;
    localCameraView.toggleFlash();
    localActivity.updateFlashButton();
  }
}
