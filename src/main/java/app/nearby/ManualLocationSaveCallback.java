/*
 * Completes the save of a manually chosen location. The loading indicator is hidden in both
 * outcomes. On success the activity is closed; on failure it stays open and shows the generic
 * error message.
 */
package app.nearby;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.nearby.ManualLocationActivity;

public final class ManualLocationSaveCallback implements com.parse.SaveCallback {
    public final ManualLocationActivity activity;

    public ManualLocationSaveCallback(ManualLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(com.parse.ParseException error) {
        ManualLocationActivity activity = this.activity;
        // A null ParseException means the save went through.
        if (error == null) {
            AppUtils.hideLoading(activity);
            activity.finish();
        } else {
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}
