/*
 * The camera hands back a captured shot, which is written as a JPEG to the cache and then opened
 * by URI on the verification screen.
 */
package app.photo.verify;

import android.content.Intent;
import android.net.Uri;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.MLPhoto.ActivityCapturePhoto;
import com.garmelia.dalite.home.MLPhoto.VerifyPhotoCapturedActivity;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PhotoCapturedCallback
  implements CameraKitEventCallback<CameraKitImage>
{
  public final ActivityCapturePhoto activity;
  
  public PhotoCapturedCallback(ActivityCapturePhoto activity)
  {
    this.activity = activity;
  }

  /** Keeps the shot in a file and shows it on the captured-photo screen. */
  @Override
  public final void callback(CameraKitImage image)
  {
    // The file name is fixed, so each new shot overwrites the previous one.
    File file = new File(activity.getCacheDir(), "verify_photo.jpg");
    // Try-with-resources closes the stream even when the write fails.
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(image.getJpeg());
    } catch (IOException e) {
      AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
      // Returning here means the next screen never opens with a missing or partial file.
      return;
    }
    Intent intent = new Intent(activity, VerifyPhotoCapturedActivity.class);
    // The next screen gets a file URI to the cached JPEG, not the image bytes.
    intent.putExtra("PHOTO_URI", Uri.fromFile(file));
    activity.startActivity(intent);
  }
}
