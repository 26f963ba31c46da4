package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.ReportBlockActivity;

/**
 * Submits a report with the reason code "SPAM". The clicked view is ignored.
 */
public final class SpamReportClickListener implements View.OnClickListener {
   public final ReportBlockActivity activity;

   public SpamReportClickListener(ReportBlockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.submitReport("SPAM");
   }
}
