/*
 * Copies the cloaked invisibility switch into the user's privacyCloakedInvisibility field, TRUE
 * when checked and FALSE when unchecked. The save goes through saveEventually, so Parse sends it
 * when a connection allows. Nothing here waits for it or reports whether it succeeded.
 */
package app.home.settings.accountPreferences.listeners;

import android.widget.CompoundButton;

import com.garmelia.dalite.home.settings.accountPreferences.SettingsInvisibleModeActivity;

public final class CloakedInvisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsInvisibleModeActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.user.put("privacyCloakedInvisibility", Boolean.TRUE);
            activity.user.saveEventually();
        }
        else {
            activity.user.put("privacyCloakedInvisibility", Boolean.FALSE);
            activity.user.saveEventually();
        }

    }

    public CloakedInvisibilityCheckListener(SettingsInvisibleModeActivity activity) {
        this.activity = activity;
    }

}
