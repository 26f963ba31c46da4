package app.photo.verify;

import android.graphics.Bitmap;
import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.MLPhoto.VerifyPhotoCapturedActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class FaceDetectClickListener
  implements View.OnClickListener
{
  public final Bitmap photo;
  public final VerifyPhotoCapturedActivity activity;
  
  public FaceDetectClickListener(VerifyPhotoCapturedActivity paramVerifyPhotoCapturedActivity, Bitmap paramBitmap)
  {
    this.activity = paramVerifyPhotoCapturedActivity;
    this.photo = paramBitmap;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    VerifyPhotoCapturedActivity localActivity = this.activity;
    Bitmap localBitmap = this.photo;
    Objects.requireNonNull(localActivity);
    AppUtils.showLoading(localActivity, false);
    InputImage localImage = InputImage.fromBitmap(localBitmap, 0);
    FaceDetectorOptions localOptions = new FaceDetectorOptions.Builder().setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
      .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE).setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
      .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).enableTracking().setMinFaceSize(0.15F).build();
    FaceDetector localDetector = FaceDetection.getClient(localOptions);
    Task<List<Face>> localTask = localDetector.process(localImage);
    FaceDetectSuccessListener localSuccessListener = new FaceDetectSuccessListener(localActivity);
    Objects.requireNonNull(localTask);
    Executor localExecutor = TaskExecutors.MAIN_THREAD;
    localTask.addOnSuccessListener(localExecutor, localSuccessListener);
    localTask.addOnFailureListener(localExecutor, new FaceDetectFailureListener(localActivity));
    localTask.addOnCompleteListener(localExecutor, task -> localDetector.close());
  }
}
