/*
 * Copies the almost invisible switch into the user's privacyAlmostInvisible field, TRUE when
 * checked and FALSE when not. saveEventually queues the save with Parse to be sent when possible.
 * No callback is passed, so a failure is never reported here.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsInvisibleModeActivity;

public final class AlmostInvisibleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsInvisibleModeActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.user.put("privacyAlmostInvisible", Boolean.TRUE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("privacyAlmostInvisible", Boolean.FALSE);
            activity.user.saveEventually();
        }

    }

    public AlmostInvisibleCheckListener(SettingsInvisibleModeActivity activity) {
        this.activity = activity;
    }

}
