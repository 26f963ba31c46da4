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
    int i = localCameraView.j;
    if (i != 0)
    {
      if (i != 1)
      {
        if ((i == 2) || (i == 3)) {
          localCameraView.setFlash(0);
        }
      }
      else
      {
        localCameraView.setFlash(2);
      }
    }
    else
    {
      localCameraView.setFlash(1);
    }
    localActivity.updateFlashButton();
  }
}
