package app.photo.verify;

import app.listeners.AppUtils;
import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;
import com.garmelia.dalite.home.MLPhoto.VerifyPhotoActivity;

public class PhotoPermissionListener
  implements Permiso.IOnPermissionResult
{
  public final VerifyPhotoActivity activity;
  
  public PhotoPermissionListener(VerifyPhotoActivity paramVerifyPhotoActivity)
  {
    this.activity = paramVerifyPhotoActivity;
  }
  
  @Override
  public void onRationaleRequested(Permiso.IOnRationaleProvided paramRequest, String... paramVarArgs)
  {
    Permiso.getInstance().showRationaleInDialog(null, this.activity.getString(R.string.msg_permission_required), null, paramRequest);
  }
  
  @Override
  public void onPermissionResult(Permiso.ResultSet paramReport)
  {
    if (paramReport.areAllPermissionsGranted()) {
      AppUtils.startActivity(this.activity, ActivityCapturePhoto.class);
    }
  }
}
