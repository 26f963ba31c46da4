/*
 * Click handler on the report screen that passes the fixed reason code "SCAM" to the activity's
 * selectReason.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.ReportBlockActivity;

public final class ReportScamListener implements View.OnClickListener {

    public final ReportBlockActivity activity;

    public ReportScamListener(ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectReason("SCAM");
    }
}
