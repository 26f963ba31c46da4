package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.ReportBlockActivity;

/**
 * Selects the report reason code "RUSE_OR_ABUSIVE". The clicked view is ignored.
 */
public final class AbusiveReportClickListener implements View.OnClickListener {
   public final ReportBlockActivity activity;

   public AbusiveReportClickListener(ReportBlockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.selectReason("RUSE_OR_ABUSIVE");
   }
}
