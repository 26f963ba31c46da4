package app.facebook.photos;

import android.app.Activity;

import app.listeners.AppUtils;

/**
 * Failure path of labelling: hides loading and shows the exception's message. imagePaths is left
 * unchanged.
 */
public final class LabelFailureListener implements c.g.b.c.r.g_2 {
    public final Activity activity;

    public LabelFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.hideLoading(this.activity);
        AppUtils.showAlertMessage(this.activity, e.getMessage(), true);
    }
}
