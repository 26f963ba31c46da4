/*
 * Toggles the camera flash, then has the activity refresh its flash button so the button reflects
 * the camera's new state.
 */
package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;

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
    activity.cameraView.toggleFlash();
    activity.updateFlashButton();
  }
}
