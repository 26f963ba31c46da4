package app.facebook.photos;

import android.app.Activity;

import app.listeners.AppUtils;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure handler for the image labeling task started in FaceCheckSuccessListener: it closes the
 * loading indicator and shows the exception's message as an error.
 */
public final class LabelFailureListener implements OnFailureListener {
    public final Activity activity;

    public LabelFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.hideLoading(this.activity);
        AppUtils.showMessage(this.activity, e.getMessage(), true);
    }
}
