package app.photo.verify;

import android.util.Log;
import android.view.View;

import c.m.a.s;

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
    ActivityHolder localHolder = new ActivityHolder(localActivity);
    c.m.a.j_2 localImpl = localCameraView.x_2;
    s localCallback = new s(localCameraView, localHolder);
    c.m.a.b_2 localCamera = (c.m.a.b_2)localImpl;
    int i = localCamera.q;
    if (i != 0)
    {
      if (i != 1) {
        return;
      }
      synchronized (localCamera.u)
      {
        localCamera.d.setOneShotPreviewCallback(new c.m.a.g_2(localCamera, localCallback));
      }
      return;
    }
    synchronized (localCamera.u)
    {
      if ((localCamera.j) || (localCamera.d == null))
      {
        Log.w(c.m.a.b_2.v_2, "Unable, waiting for picture to be taken");
      }
      else
      {
        localCamera.j = true;
        i = localCamera.k();
        localCamera.e.setRotation(i);
        localCamera.d.setParameters(localCamera.e);
        localCamera.d.takePicture(null, null, null, new c.m.a.f_2(localCamera, localCallback));
      }
    }
  }
}
