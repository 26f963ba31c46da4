package app.facebook.photos;

import android.app.Activity;

import app.listeners.AppUtils;

/**
 * Failure path of the face check: hides loading and shows the exception's message as an alert.
 */
public final class ImageFailureListener implements c.g.b.c.r.g_2 {
    public final Activity activity;

    public ImageFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.hideLoading(this.activity);
        AppUtils.showAlertMessage(this.activity, e.getMessage(), true);
    }
}
