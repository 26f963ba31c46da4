/*
 * Opens the privacy settings screen when its entry is tapped. Nothing about the user is checked or
 * changed first, so every user reaches it from this entry.
 */
package app.home.settings.accountPreferences.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.accountPreferences.AccountPreferencesActivity;
import com.garmelia.dalite.home.settings.accountPreferences.SettingsPrivacyActivity;

public final class PrivacyClickListener implements View.OnClickListener {

    public final AccountPreferencesActivity activity;

    @Override
    public final void onClick(View v) {
        AppUtils.openActivity(activity, SettingsPrivacyActivity.class);
    }

    public PrivacyClickListener(AccountPreferencesActivity activity) {
        this.activity = activity;
    }

}
