package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;

public final class FacingToggleClickListener
  implements View.OnClickListener
{
  public final ActivityCapturePhoto activity;
  
  public FacingToggleClickListener(ActivityCapturePhoto paramActivityCapturePhoto)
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
