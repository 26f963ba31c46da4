/*
 * Stores the living situation chosen in the editSheet's radio group on the activity's user under
 * "profile_living". While the sheet is open, it then closes it, queues a save and rebinds the
 * profile details.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class LivingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;
    public LivingRadioListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button writes one two-letter code, and no_answer writes an empty string. Any other
        // id writes nothing, yet still falls through to the save step.
        if (checkedId == R.id.living_myself) {
            this.activity.user.put("profile_living", "MS");
        } else if (checkedId == R.id.living_student) {
            this.activity.user.put("profile_living", "SD");
        } else if (checkedId == R.id.living_parents) {
            this.activity.user.put("profile_living", "PR");
        } else if (checkedId == R.id.living_partner) {
            this.activity.user.put("profile_living", "PN");
        } else if (checkedId == R.id.living_room) {
            this.activity.user.put("profile_living", "RM");
        } else if (checkedId == R.id.no_answer) {
            this.activity.user.put("profile_living", "");
        }
        // Saves and rebinds only while the editSheet is showing. A later change stays in memory
        // unsaved.
        if (this.activity.editSheet != null && this.activity.editSheet.isShowing()) {
            this.activity.editSheet.dismiss();
            // saveEventually queues the write with the Parse SDK instead of waiting for it, so no
            // loading state is shown here.
            this.activity.user.saveEventually();
            this.activity.bindProfileDetails();
        }
    }
}
