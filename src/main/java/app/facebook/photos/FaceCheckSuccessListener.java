package app.facebook.photos;

import android.app.Activity;
import android.graphics.Bitmap;

import app.listeners.AppUtils;
import app.parse.items.ChatItem;

import com.garmelia.dalite.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.ImageLabel;
import com.google.mlkit.vision.label.ImageLabeling;
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

import java.util.List;

/**
 * Receives the list of faces detected in a bitmap and decides whether the picture may go on to
 * content labeling. Zero faces, or more than one, ends the check with a message and closes the
 * loading indicator. Exactly one face starts ML Kit image labeling on the same bitmap. The
 * labeling result goes to ContentCheckSuccessListener on success and to LabelFailureListener on
 * failure, both run on the main thread.
 */
public final class FaceCheckSuccessListener implements OnSuccessListener {
    public final FaceCheckFragment fragment;

    public final Activity activity;
    public final Bitmap bitmap;
    public final ChatItem item;

    public FaceCheckSuccessListener(FaceCheckFragment fragment, Activity activity, Bitmap bitmap, ChatItem item) {
        this.fragment = fragment;
        this.activity = activity;
        this.bitmap = bitmap;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        List faces = (List) result;
        if (faces.size() == 0) {
            AppUtils.showMessage(this.activity, this.activity.getString(R.string.face_not_found), true);
            AppUtils.hideLoading(this.activity);
        } else if (faces.size() > 1) {
            AppUtils.showMessage(this.activity, this.activity.getString(R.string.verify_be_alone), true);
            AppUtils.hideLoading(this.activity);
        } else {
            // Rotation 0 is passed, so the bitmap is labeled as it is stored, with no rotation
            // correction.
            InputImage image = InputImage.fromBitmap(this.bitmap, 0);
            // Label the image to check its content.
            Task<List<ImageLabel>> labelTask = ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS).process(image);

            // Both listeners run on MAIN_THREAD because they touch views and show messages.
            labelTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ContentCheckSuccessListener(this.fragment, this.activity, this.item));
            labelTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LabelFailureListener(this.activity));
        }
    }
}
