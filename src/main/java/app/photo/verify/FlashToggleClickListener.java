package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;
import com.wonderkiln.camerakit.CameraView;

public final class FlashToggleClickListener
  implements View.OnClickListener
{
  public final ActivityCapturePhoto activity;
  
  public FlashToggleClickListener(ActivityCapturePhoto activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    ActivityCapturePhoto activity = this.activity;
    CameraView cameraView = activity.cameraView;
    cameraView.toggleFlash();
    activity.updateFlashButton();
  }
}
