/*
 * A tap selects the stolen-photos reason on the report screen. The tapped view is ignored, so one
 * instance can serve several views.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.ReportBlockActivity;

/**
 * Passes the fixed type STOLEN_PHOTOS to activity.selectReason.
 */
public final class StolenPhotosReportListener implements View.OnClickListener {
    public final ReportBlockActivity activity;
    public StolenPhotosReportListener(final ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectReason("STOLEN_PHOTOS");
    }
}
