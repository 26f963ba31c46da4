/*
 * Starts photo-verification capture. On Android 6.0 and later it first requests both storage
 * permissions through Permiso, and PhotoPermissionListener opens ActivityCapturePhoto once they
 * are granted. On older versions it opens that activity directly.
 */
package app.photo.verify;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.listeners.AppUtils;
import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;
import com.garmelia.dalite.home.MLPhoto.VerifyPhotoActivity;

import java.util.Objects;

public final class VerifyStorageClickListener
  implements View.OnClickListener
{
  public final VerifyPhotoActivity activity;
  
  public VerifyStorageClickListener(VerifyPhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    Objects.requireNonNull(activity);
    // Runtime permission requests exist only from API 23; below that level, the direct start
    // further down runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      Permiso.getInstance().requestPermissions(new PhotoPermissionListener(activity), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      // Returning here keeps the capture screen from opening before the user answers the request.
      return;
    }
    AppUtils.startActivity(activity, ActivityCapturePhoto.class);
  }
}
