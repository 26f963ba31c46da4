/*
 * Writes the live notification switch to the user's pushLive field, inverted from the switch
 * state: checked gives FALSE and unchecked gives TRUE. saveEventually queues the change with Parse
 * until it can be sent. There is no callback, so a failure is not reported.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsNotificationsActivity;

public final class LivePushCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Mudar push notification para "Live"
        if (isChecked) {
            activity.user.put("pushLive", Boolean.FALSE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("pushLive", Boolean.TRUE);
            activity.user.saveEventually();
        }

    }

    public LivePushCheckListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

}
