/*
 * Writes the messages notification switch to the user's pushMessages field in inverted form.
 * Checked stores FALSE and unchecked stores TRUE. The user object changes at once, and
 * saveEventually sends the change whenever Parse can reach the server, with no callback to report
 * success or failure.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsNotificationsActivity;

public final class MessagesPushCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Mudar push notification para "Quando alguém te mandar uma mensagem"
        if (isChecked) {
            activity.user.put("pushMessages", Boolean.FALSE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("pushMessages", Boolean.TRUE);
            activity.user.saveEventually();
        }

    }

    public MessagesPushCheckListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

}
