package app.photo.verify;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;

public final class ActivityHolder
{
  public final ActivityCapturePhoto activity;
  
  public ActivityHolder(ActivityCapturePhoto paramActivityCapturePhoto)
  {
    this.activity = paramActivityCapturePhoto;
  }
}
