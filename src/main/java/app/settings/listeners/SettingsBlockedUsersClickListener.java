/*
 * Click handler on the settings screen that asks AppUtils to start BlockedUsersActivity, with the
 * settings screen supplied as the starting context.
 */
package app.settings.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.BlockedUsersActivity;
import com.garmelia.dalite.home.settings.SettingsActivity;

public final class SettingsBlockedUsersClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsBlockedUsersClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, BlockedUsersActivity.class);
    }
}
