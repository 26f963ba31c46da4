/*
 * Click handler on the report screen that passes the lowercase code "no_report" to the activity's
 * selectReason.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.ReportBlockActivity;

public final class ReportNoReportListener implements View.OnClickListener {

    public final ReportBlockActivity activity;

    public ReportNoReportListener(ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectReason("no_report");
    }
}
