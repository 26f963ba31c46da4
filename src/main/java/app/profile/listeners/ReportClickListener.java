/*
 * Handles the submit on the report screen. With neither block nor a reason, it asks for one. With
 * block alone, it finishes directly. Otherwise it looks up an existing report from fromUser to
 * toUser and continues in ReportQueryCallback.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.AppUtils;
import app.parse.models.Report;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.ReportBlockActivity;
import com.parse.ParseQuery;

public final class ReportClickListener implements View.OnClickListener {
    public final ReportBlockActivity activity;
    public ReportClickListener(final ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.blockCheckBox.isChecked() && activity.reportType.equals("no_report")) {
            AppUtils.showMessage(activity, activity.getString(R.string.select_report_or_block), true);
        } else if (activity.blockCheckBox.isChecked() && activity.reportType.equals("no_report")) {
            activity.finishReport();
        } else {
            // The reason and block choice are copied now, so the callback uses the values from
            // this tap even if the screen's fields change before the query returns.
            final var reportType = activity.reportType;
            final var checked = activity.blockCheckBox.isChecked();

            AppUtils.showLoading(activity, false);

            new ParseQuery<>(Report.class)
                    .whereEqualTo("from_author", activity.fromUser)
                    .whereEqualTo("to_author", activity.toUser)
                    .getFirstInBackground(new ReportQueryCallback(activity, checked, reportType));
        }
    }
}
