/*
 * Decides what happens once the lookup for an earlier report returns. A found report is not
 * duplicated. OBJECT_NOT_FOUND, which getFirstInBackground gives when no row matches, leads to
 * saving a new Report with the chosen type. Any other error hides the loader and shows a generic
 * message.
 */
package app.profile.listeners;

import app.listeners.AppUtils;
import app.parse.models.Report;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.ReportBlockActivity;
import com.parse.GetCallback;
import com.parse.ParseException;

/**
 * Called from: {@link ReportClickListener#onClick(android.view.View)}
 * */
public final class ReportQueryCallback implements GetCallback {
    public final ReportBlockActivity activity;
    public final boolean checked;
    public final String reportType;

    public ReportQueryCallback(final ReportBlockActivity activity, final boolean checked, final String reportType) {
        this.activity = activity;
        this.checked = checked;
        this.reportType = reportType;
    }

    @Override
    public final void done(final Object objReport, final Throwable throwable) {
        final var report = (Report) objReport;
        final var parseException = (ParseException) throwable;

        if (parseException == null) {
            // With block checked, an existing report still lets the block go ahead through
            // finishReport. Without block, the user is told they have already reported.
            if (checked) {
                activity.finishReport();
            } else {
                AppUtils.hideLoading(activity);
                AppUtils.showMessage(activity, activity.getString(R.string.already_reported), true);
            }
        } else if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND) {
            final var reportObject = new Report();
            reportObject.put("from_author", activity.fromUser);
            reportObject.put("to_author", activity.toUser);
            reportObject.put("report_type", reportType);
            // The save result is handled in ReportSaveCallback, which receives the same checked
            // flag.
            reportObject.saveInBackground(new ReportSaveCallback(activity, checked));
        } else {
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}
