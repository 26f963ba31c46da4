/*
 * Stores the liked notification switch in the user's pushLikedYou field in inverted form. Checked
 * saves FALSE and unchecked saves TRUE. The value is set on the user at once and saved through
 * saveEventually without a callback, so a failed save is not shown to the user.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsNotificationsActivity;

public final class LikedPushCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Mudar push notification para "Alguém curtiu seu perfil"
        if (isChecked) {
            activity.user.put("pushLikedYou", Boolean.FALSE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("pushLikedYou", Boolean.TRUE);
            activity.user.saveEventually();
        }

    }

    public LikedPushCheckListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

}
