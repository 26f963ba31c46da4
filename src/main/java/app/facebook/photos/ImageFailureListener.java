package app.facebook.photos;

import android.app.Activity;

import app.listeners.AppUtils;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure handler for a Play services task: it closes the loading indicator and shows the
 * exception's message as an error, which ends that step.
 */
public final class ImageFailureListener implements OnFailureListener {
    public final Activity activity;

    public ImageFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.hideLoading(this.activity);
        AppUtils.showMessage(this.activity, e.getMessage(), true);
    }
}
