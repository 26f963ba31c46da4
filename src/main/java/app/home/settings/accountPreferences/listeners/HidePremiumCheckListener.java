/*
 * Copies the hide premium status switch into the user's privacyHidePremiumStatus field, TRUE when
 * checked and FALSE when unchecked. saveEventually lets Parse send the change once it can reach
 * the server. No callback is given, so this screen never learns whether it was stored.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsInvisibleModeActivity;

public final class HidePremiumCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsInvisibleModeActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.user.put("privacyHidePremiumStatus", Boolean.TRUE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("privacyHidePremiumStatus", Boolean.FALSE);
            activity.user.saveEventually();
        }

    }

    public HidePremiumCheckListener(SettingsInvisibleModeActivity activity) {
        this.activity = activity;
    }

}
