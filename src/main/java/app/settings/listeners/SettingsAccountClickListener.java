/*
 * Click handler on the settings screen that asks AppUtils to start AccountActivity, using the
 * settings screen as the starting context.
 */
package app.settings.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.SettingsActivity;
import com.garmelia.dalite.home.settings.account.AccountActivity;

public final class SettingsAccountClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsAccountClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, AccountActivity.class);
    }
}
