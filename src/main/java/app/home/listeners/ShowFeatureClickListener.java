/*
 * Builds a new feature bottom sheet on every click and stores it in the activity's featureDialog
 * field, where other listeners such as DismissUploadsClickListener reach it. It then wires the
 * primary and close buttons and shows the sheet.
 */
package app.home.listeners;

import android.view.View;
import android.widget.Button;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShowFeatureClickListener implements View.OnClickListener {
  private final HomeActivity activity;

  @Override
  public final void onClick(View view) {
    // Replacing the field on each click means later listeners act on the newest dialog; an earlier
    // one is not dismissed here.
    activity.featureDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
    activity.featureDialog.setContentView(R.layout.include_extra_show_feature);
    activity.featureDialog.setCancelable(true);
    activity.featureDialog.setCanceledOnTouchOutside(true);

    Button primary = activity.featureDialog.findViewById(R.id.primary_action);
    Button close = activity.featureDialog.findViewById(R.id.close);

    // Both button listeners receive the activity rather than the dialog, so they reach the sheet
    // through featureDialog.
    primary.setOnClickListener(new ExtraShowsClickListener(activity));
    close.setOnClickListener(new DismissDialogClickListener(activity));

    if (activity.featureDialog != null && !activity.featureDialog.isShowing()) {
      activity.featureDialog.show();
    }
  }

  public ShowFeatureClickListener(HomeActivity activity) {
    this.activity = activity;
  }
}
