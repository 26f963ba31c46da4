/*
 * Writes the drinking answer picked in the editSheet's radio group onto the activity's user as a
 * short code under "profile_drinking". It then closes the sheet, queues a save and redraws the
 * profile details.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class DrinkingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;
    public DrinkingRadioListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        EditProfileActivity activity = this.activity;
        // Each button id maps to one code, and no_answer stores an empty string. An id with no
        // match leaves the stored value as it was but still reaches the save step below.
        if (checkedId == R.id.drink_do_not) {
            activity.user.put("profile_drinking", "DD");
        } else if (checkedId == R.id.drink_drink_lot) {
            activity.user.put("profile_drinking", "DT");
        } else if (checkedId == R.id.drink_socially) {
            activity.user.put("profile_drinking", "DS");
        } else if (checkedId == R.id.drink_against) {
            activity.user.put("profile_drinking", "AD");
        } else if (checkedId == R.id.no_answer) {
            activity.user.put("profile_drinking", "");
        }
        // Save and rebind happen only while the editSheet is open. Otherwise the change stays in
        // memory unsaved.
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();
            activity.user.saveEventually();
            activity.bindProfileDetails();
        }
    }
}
