/*
 * Judges the faces ML Kit found in the captured photo. Zero faces or more than one face end with a
 * message. A single face passes only when both eyes look open and the face is not smiling. In that
 * case the current Parse user is marked photo_verified and saved, and VerifiedSaveCallback reports
 * the result. Every other path hides loading here.
 */
package app.photo.verify;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.MLPhoto.VerifyPhotoCapturedActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.face.Face;
import com.parse.ParseUser;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FaceDetectSuccessListener
  implements OnSuccessListener
{
  public final VerifyPhotoCapturedActivity activity;
  
  public FaceDetectSuccessListener(VerifyPhotoCapturedActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    // The untyped task result is the face list produced by the detector.
    List faces = (List)result;
    Objects.requireNonNull(activity);
    if (faces.size() == 0)
    {
      AppUtils.showMessage(activity, activity.getString(R.string.face_not_found), true);
      AppUtils.hideLoading(activity);
    }
    else if (faces.size() > 1)
    {
      AppUtils.showMessage(activity, activity.getString(R.string.verify_be_alone), true);
      AppUtils.hideLoading(activity);
    }
    else
    {
      // Only one face reaches this point, so the loop body runs once.
      Iterator iterator = faces.iterator();
      while (iterator.hasNext())
      {
        Face face = (Face)iterator.next();
        // A missing probability fails the check the same way as an expression that does not match.
        if ((face.getRightEyeOpenProbability() != null) && (face.getLeftEyeOpenProbability() != null) && (face.getSmilingProbability() != null))
        {
          float rightEyeOpen = face.getRightEyeOpenProbability().floatValue();
          float leftEyeOpen = face.getLeftEyeOpenProbability().floatValue();
          float smiling = face.getSmilingProbability().floatValue();
          // Both eyes must be above 0.3 and smiling below 0.1: for example 0.8, 0.7 and 0.05 pass,
          // while smiling at 0.4 or an eye at 0.2 fails.
          if ((rightEyeOpen > 0.3D) && (leftEyeOpen > 0.3D) && (smiling < 0.1D))
          {
            AppUser user = (AppUser)ParseUser.getCurrentUser();
            user.put("photo_verified", Boolean.TRUE);
            // Loading stays on here; VerifiedSaveCallback hides it when the save finishes.
            user.saveInBackground(new VerifiedSaveCallback(activity));
          }
          else
          {
            AppUtils.showMessage(activity, activity.getString(R.string.verify_not_copied), true);
            AppUtils.hideLoading(activity);
          }
        }
        else
        {
          AppUtils.showMessage(activity, activity.getString(R.string.verify_not_copied), true);
          AppUtils.hideLoading(activity);
        }
      }
    }
  }
}
