/*
 * Click handler on the settings screen that starts WebUrlsActivity through AppUtils. It passes the
 * help page address under the same "WEB_URL_TYPE" key that the about screen uses.
 */
package app.settings.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.SettingsActivity;
import com.garmelia.dalite.home.settings.WebUrlsActivity;

public final class SettingsHelpClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsHelpClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivityWithExtra(activity, WebUrlsActivity.class, "WEB_URL_TYPE", "https://app.example/help.html");
    }
}
