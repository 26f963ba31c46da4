package app.photo.verify;

import app.listeners.AppUtils;
import c.h.a.a_2;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;
import com.garmelia.dalite.home.MLPhoto.VerifyPhotoActivity;

public class PhotoPermissionListener
  implements a_2.b_2
{
  public final VerifyPhotoActivity activity;
  
  public PhotoPermissionListener(VerifyPhotoActivity paramVerifyPhotoActivity)
  {
    this.activity = paramVerifyPhotoActivity;
  }
  
  @Override
  public void a(a_2.c_2 paramRequest, String... paramVarArgs)
  {
    a_2.d.f(null, this.activity.getString(R.string.msg_permission_required), null, paramRequest);
  }
  
  @Override
  public void b(a_2.f_2 paramReport)
  {
    if (paramReport.a()) {
      AppUtils.startActivity(this.activity, ActivityCapturePhoto.class);
    }
  }
}
