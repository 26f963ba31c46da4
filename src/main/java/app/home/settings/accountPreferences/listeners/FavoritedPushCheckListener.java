/*
 * Stores the favorited notification switch in the user's pushFavoritedYou field in inverted form.
 * A checked switch saves FALSE and an unchecked one saves TRUE. The change is queued with
 * saveEventually and has no callback, so any save failure goes unreported on this screen.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsNotificationsActivity;

public final class FavoritedPushCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Mudar push notification para "Alguém te favoritou"
        if (isChecked) {
            activity.user.put("pushFavoritedYou", Boolean.FALSE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("pushFavoritedYou", Boolean.TRUE);
            activity.user.saveEventually();
        }

    }

    public FavoritedPushCheckListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

}
