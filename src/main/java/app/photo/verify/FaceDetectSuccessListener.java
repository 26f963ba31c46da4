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
  
  public FaceDetectSuccessListener(VerifyPhotoCapturedActivity paramVerifyPhotoCapturedActivity)
  {
    this.activity = paramVerifyPhotoCapturedActivity;
  }
  
  @Override
  public final void onSuccess(Object paramObject)
  {
    VerifyPhotoCapturedActivity localActivity = this.activity;
    List localList = (List)paramObject;
    int defaultCode = VerifyPhotoCapturedActivity.DEFAULT_CODE;
    Objects.requireNonNull(localActivity);
    if (localList.size() == 0)
    {
      String localMessage = localActivity.getString(R.string.face_not_found);
      AppUtils.showMessage(localActivity, localMessage, true);
      AppUtils.hideLoading(localActivity);
    }
    else if (localList.size() > 1)
    {
      String localMessage = localActivity.getString(R.string.verify_be_alone);
      AppUtils.showMessage(localActivity, localMessage, true);
      AppUtils.hideLoading(localActivity);
    }
    else
    {
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        Face localFace = (Face)localIterator.next();
        if ((localFace.getRightEyeOpenProbability() != null) && (localFace.getLeftEyeOpenProbability() != null) && (localFace.getSmilingProbability() != null))
        {
          float firstProbability = localFace.getRightEyeOpenProbability().floatValue();
          float secondProbability = localFace.getLeftEyeOpenProbability().floatValue();
          float thirdProbability = localFace.getSmilingProbability().floatValue();
          if ((firstProbability > 0.3D) && (secondProbability > 0.3D) && (thirdProbability < 0.1D))
          {
            AppUser localUser = (AppUser)ParseUser.getCurrentUser();
            localUser.put("photo_verified", Boolean.TRUE);
            VerifiedSaveCallback localCallback = new VerifiedSaveCallback(localActivity);
            localUser.saveInBackground(localCallback);
          }
          else
          {
            String localMessage = localActivity.getString(R.string.verify_not_copied);
            AppUtils.showMessage(localActivity, localMessage, true);
            AppUtils.hideLoading(localActivity);
          }
        }
        else
        {
          String localMessage = localActivity.getString(R.string.verify_not_copied);
          AppUtils.showMessage(localActivity, localMessage, true);
          AppUtils.hideLoading(localActivity);
        }
      }
    }
  }
}
