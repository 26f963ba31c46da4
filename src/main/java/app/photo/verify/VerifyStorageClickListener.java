package app.photo.verify;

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
  
  public VerifyStorageClickListener(VerifyPhotoActivity paramVerifyPhotoActivity)
  {
    this.activity = paramVerifyPhotoActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    VerifyPhotoActivity localActivity = this.activity;
    Objects.requireNonNull(localActivity);
    if (Build.VERSION.SDK_INT >= 23)
    {
      Permiso.getInstance().requestPermissions(new PhotoPermissionListener(localActivity), new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" });
      return;
    }
    AppUtils.startActivity(localActivity, ActivityCapturePhoto.class);
  }
}
