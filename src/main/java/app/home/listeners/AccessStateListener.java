/*
 * Reacts to each access-check result by toggling the home screen's connection-error banner. A
 * positive result hides it; a negative one shows it and fills its title and description with the
 * lost-connection texts.
 */
package app.home.listeners;

import android.util.Log;
import android.view.View;

import app.client.core.modules.network.AccessChecker;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;

public final class AccessStateListener implements AccessChecker.AccessListener {
  private final HomeActivity activity;

  @Override
  public final void onAccessChecked(boolean hasAccess) {
    Log.v("MERLIN hasAccess", String.valueOf(hasAccess));

    if (hasAccess) {
      activity.connectionErrorView.setVisibility(View.GONE);
    } else {
      // Both texts are set again on each negative result, so whenever this listener reveals the
      // banner it shows these strings.
      activity.connectionErrorView.setVisibility(View.VISIBLE);
      activity.connectionErrorTitle.setText(activity.getString(R.string.error_network_connection_lost));
      activity.connectionErrorDescription.setText(activity
          .getString(R.string.error_connection_non_modal_no_internet_description));
    }
  }

  public AccessStateListener(HomeActivity activity) {
    this.activity = activity;
  }
}
