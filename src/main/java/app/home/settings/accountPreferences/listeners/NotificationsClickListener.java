/*
 * Opens the notification settings screen when its entry is tapped. No user state is checked first,
 * so unlike the invisible mode entry this screen opens for every user.
 */
package app.home.settings.accountPreferences.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.accountPreferences.AccountPreferencesActivity;
import com.garmelia.dalite.home.settings.accountPreferences.SettingsNotificationsActivity;

public final class NotificationsClickListener implements View.OnClickListener {

    public final AccountPreferencesActivity activity;

    @Override
    public final void onClick(View v) {
        AppUtils.openActivity(activity, SettingsNotificationsActivity.class);
    }

    public NotificationsClickListener(AccountPreferencesActivity activity) {
        this.activity = activity;
    }

}
