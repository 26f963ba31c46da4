/*
 * Click handler on the settings screen that asks AppUtils to start AccountPreferencesActivity,
 * with the settings screen supplied as the context to start it from.
 */
package app.settings.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.SettingsActivity;
import com.garmelia.dalite.home.settings.accountPreferences.AccountPreferencesActivity;

public final class SettingsAccountPreferencesClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsAccountPreferencesClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, AccountPreferencesActivity.class);
    }
}
