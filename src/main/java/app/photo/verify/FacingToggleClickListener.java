/*
 * A click switches the camera between front and back and then refreshes the flash button.
 */
package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;

public final class FacingToggleClickListener
  implements View.OnClickListener
{
  public final ActivityCapturePhoto activity;
  
  public FacingToggleClickListener(ActivityCapturePhoto activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.cameraView.toggleFacing();
    // This runs after the toggle so the flash button matches the camera now in use.
    this.activity.updateFlashButton();
  }
}
