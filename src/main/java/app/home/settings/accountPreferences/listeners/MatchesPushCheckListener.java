/*
 * Writes the new matches notification switch to the user's pushMatches field in inverted form, so
 * a checked switch stores FALSE and an unchecked one TRUE. The save is queued with saveEventually
 * and has no callback, so this screen never learns whether it reached the server.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsNotificationsActivity;

public final class MatchesPushCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Mudar push notification para "Novas combinações"
        if (isChecked) {
            activity.user.put("pushMatches", Boolean.FALSE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("pushMatches", Boolean.TRUE);
            activity.user.saveEventually();
        }

    }

    public MatchesPushCheckListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

}
