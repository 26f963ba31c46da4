/*
 * Click handler on the settings screen that asks AppUtils to start AboutActivity, using the
 * settings screen as the starting context.
 */
package app.settings.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.SettingsActivity;
import com.garmelia.dalite.home.settings.about.AboutActivity;

public final class SettingsAboutClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsAboutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, AboutActivity.class);
    }
}
