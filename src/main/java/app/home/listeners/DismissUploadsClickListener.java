/*
 * Handles a tap that dismisses the activity's feature dialog and then opens the uploads screen.
 * The tap does nothing unless that dialog is currently showing.
 */
package app.home.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.HomeActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;

public final class DismissUploadsClickListener implements View.OnClickListener {
  private final HomeActivity activity;

  @Override
  public final void onClick(View view) {
    // After the first tap dismisses the dialog, isShowing is false, so further taps do not open
    // the uploads screen again.
    if (activity.featureDialog.isShowing()) {
      activity.featureDialog.dismiss();
      AppUtils.openActivity(activity, UploadsActivity.class);
    }
  }

  public DismissUploadsClickListener(HomeActivity activity) {
    this.activity = activity;
  }
}
