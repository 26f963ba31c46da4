package app.photo.verify;

import android.os.Build;
import android.view.View;

import app.listeners.AppUtils;
import c.h.a.a_2;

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
      a_2.d.d(new PhotoPermissionListener(localActivity), new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" });
      return;
    }
    AppUtils.startActivity(localActivity, ActivityCapturePhoto.class);
  }
}
