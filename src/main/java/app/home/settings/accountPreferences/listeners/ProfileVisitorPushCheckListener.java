/*
 * Stores the profile visitor notification switch in the user's pushProfileVisitor field in
 * inverted form. A checked switch saves FALSE and an unchecked one TRUE. The change is set on the
 * user immediately and queued with saveEventually, with no callback to report whether the save
 * succeeded.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsNotificationsActivity;

public final class ProfileVisitorPushCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Mudar push notification para "Avisar quando um usuário abrir o seu perfil"
        if (isChecked) {
            activity.user.put("pushProfileVisitor", Boolean.FALSE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("pushProfileVisitor", Boolean.TRUE);
            activity.user.saveEventually();
        }

    }

    public ProfileVisitorPushCheckListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

}
