/*
 * Click handler on the report screen that passes the fixed reason code "INAPPROPRIATE_CONTENT" to
 * the activity's selectReason.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.ReportBlockActivity;

public final class ReportInappropriateListener implements View.OnClickListener {

    public final ReportBlockActivity activity;

    public ReportInappropriateListener(ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectReason("INAPPROPRIATE_CONTENT");
    }
}
