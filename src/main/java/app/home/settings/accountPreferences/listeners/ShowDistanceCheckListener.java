/*
 * Stores the show distance switch in the user's privacyShowDistance field in inverted form.
 * Checked writes FALSE and unchecked writes TRUE. The save is queued with saveEventually for Parse
 * to send when it can, and no callback reports the result.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsPrivacyActivity;

public final class ShowDistanceCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsPrivacyActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.user.put("privacyShowDistance", Boolean.FALSE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("privacyShowDistance", Boolean.TRUE);
            activity.user.saveEventually();
        }

    }

    public ShowDistanceCheckListener(SettingsPrivacyActivity activity) {
        this.activity = activity;
    }

}
