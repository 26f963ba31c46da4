/*
 * Stores the show online status switch in the user's privacyShowOnlineStatus field in inverted
 * form, with a checked switch writing FALSE and an unchecked one TRUE. saveEventually queues the
 * save until Parse can send it, and there is no callback, so a failure stays silent.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsPrivacyActivity;

public final class ShowOnlineStatusCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsPrivacyActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.user.put("privacyShowOnlineStatus", Boolean.FALSE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("privacyShowOnlineStatus", Boolean.TRUE);
            activity.user.saveEventually();
        }

    }

    public ShowOnlineStatusCheckListener(SettingsPrivacyActivity activity) {
        this.activity = activity;
    }

}
