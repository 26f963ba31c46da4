/*
 * Opens the uploads screen from the given activity on every click, with no dialog or state check.
 */
package app.listeners;

public final class UploadsClickListener implements android.view.View.OnClickListener {
    public final android.app.Activity activity;
    public UploadsClickListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        AppUtils.openActivity(activity, com.garmelia.dalite.home.uploads.UploadsActivity.class);
    }
}
