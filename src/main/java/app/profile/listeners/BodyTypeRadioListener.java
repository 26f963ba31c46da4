/*
 * Stores the chosen body type on the activity's user. The checked radio button is mapped to a
 * two-letter code under the key "profile_boty_type". When the activity's edit sheet is showing,
 * the sheet is then dismissed, the user is queued with saveEventually and the profile details are
 * rebound.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class BodyTypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;

    public BodyTypeRadioListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.body_athl) {
            activity.user.put("profile_boty_type", "AT");
        } else if (checkedId == R.id.body_average) {
            activity.user.put("profile_boty_type", "AV");
        } else if (checkedId == R.id.body_big) {
            activity.user.put("profile_boty_type", "BB");
        } else if (checkedId == R.id.body_extra) {
            activity.user.put("profile_boty_type", "EP");
        } else if (checkedId == R.id.body_musc) {
            activity.user.put("profile_boty_type", "ML");
        } else if (checkedId == R.id.body_slim) {
            activity.user.put("profile_boty_type", "SL");
        } else if (checkedId == R.id.no_answer) {
            // no_answer writes an empty string rather than removing the key. An id that matches no
            // branch leaves the field unchanged but still reaches the dismiss step below.
            activity.user.put("profile_boty_type", "");
        }
        // A change that fires while no sheet is showing only calls put, with no save or rebind.
        // activity.user must already be set, since every branch dereferences it.
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();
            activity.user.saveEventually();
            activity.bindProfileDetails();
        }
    }
}
