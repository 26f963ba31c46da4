/*
 * Handles the Permiso result for the storage request started by VerifyStorageClickListener. A
 * rationale request shows the permission-required dialog, and a full grant opens
 * ActivityCapturePhoto.
 */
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
  
  public PhotoPermissionListener(VerifyPhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions)
  {
    Permiso.getInstance().showRationaleInDialog(null, this.activity.getString(R.string.msg_permission_required), null, callback);
  }
  
  @Override
  public void onPermissionResult(Permiso.ResultSet results)
  {
    // A denial is ignored, so the user stays on VerifyPhotoActivity and sees no message from this
    // listener.
    if (results.areAllPermissionsGranted()) {
      AppUtils.startActivity(this.activity, ActivityCapturePhoto.class);
    }
  }
}
