/*
 * Runs ML Kit face detection on the captured photo when tapped. It shows loading and builds a fast
 * detector with landmarks and classification enabled. The resulting task goes to the success and
 * failure listeners on the main thread, and the detector is closed when the task completes.
 */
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
  
  public FaceDetectClickListener(VerifyPhotoCapturedActivity activity, Bitmap photo)
  {
    this.activity = activity;
    this.photo = photo;
  }
  
  @Override
  public final void onClick(View view)
  {
    Objects.requireNonNull(activity);
    AppUtils.showLoading(activity, false);
    // Rotation 0 treats the bitmap as already upright.
    InputImage image = InputImage.fromBitmap(photo, 0);
    // Classification must stay on, since FaceDetectSuccessListener reads the eye-open and smiling
    // probabilities, which are null without it; faces smaller than 0.15 of the image width are
    // ignored.
    FaceDetectorOptions options = new FaceDetectorOptions.Builder().setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
      .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE).setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
      .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).enableTracking().setMinFaceSize(0.15F).build();
    FaceDetector detector = FaceDetection.getClient(options);
    Task<List<Face>> detectTask = detector.process(image);
    // The listeners update the activity's UI, so they are run on the main thread.
    Executor executor = TaskExecutors.MAIN_THREAD;
    detectTask.addOnSuccessListener(executor, new FaceDetectSuccessListener(activity));
    detectTask.addOnFailureListener(executor, new FaceDetectFailureListener(activity));
    // A new detector is built on every tap; closing it on completion releases it after success or
    // failure alike.
    detectTask.addOnCompleteListener(executor, task -> detector.close());
  }
}
