package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;

public final class CaptureButtonClickListener
  implements View.OnClickListener
{
  public final ActivityCapturePhoto activity;
  
  public CaptureButtonClickListener(ActivityCapturePhoto paramActivityCapturePhoto)
  {
    this.activity = paramActivityCapturePhoto;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.cameraView.toggleFacing();
    this.activity.updateFlashButton();
  }
}
