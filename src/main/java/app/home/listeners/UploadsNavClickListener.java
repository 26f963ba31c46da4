/*
 * Closes the home activity's current dialog and opens the uploads screen. A tap while that dialog
 * is not showing does nothing.
 */
package app.home.listeners;

import app.listeners.AppUtils;

public final class UploadsNavClickListener implements android.view.View.OnClickListener {
    public final com.garmelia.dalite.home.HomeActivity activity;

    public UploadsNavClickListener(com.garmelia.dalite.home.HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Reads activity.dialog at click time, so it acts on whatever dialog the field holds then.
        if (activity.dialog.isShowing()) {
            activity.dialog.dismiss();
            AppUtils.openActivity(activity, com.garmelia.dalite.home.uploads.UploadsActivity.class);
        }
    }
}
