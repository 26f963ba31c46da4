/*
 * Completes a newly saved report. If block was checked, it continues to finishReport; otherwise it
 * confirms the report and closes the screen. On a save error, it hides the loader, shows a generic
 * message and leaves the screen open.
 */
package app.profile.listeners;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.ReportBlockActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

/** Called from: {@link ReportQueryCallback#done(Object, Throwable)} */
public final class ReportSaveCallback implements SaveCallback {
    public final ReportBlockActivity activity;
    public final boolean checked;

    public ReportSaveCallback(final ReportBlockActivity activity, final boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void done(final ParseException exception) {
        if (exception == null) {
            if (checked) {
                activity.finishReport();
            } else {
                AppUtils.hideLoading(activity);
                AppUtils.showMessage(activity, activity.getString(R.string.user_reported), false);
                activity.finish();
            }
        } else {
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}
