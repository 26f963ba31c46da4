package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.ReportBlockActivity;

/**
 * Selects the report reason code "SPAM". The clicked view is ignored.
 */
public final class SpamReportClickListener implements View.OnClickListener {
   public final ReportBlockActivity activity;

   public SpamReportClickListener(ReportBlockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.selectReason("SPAM");
   }
}
