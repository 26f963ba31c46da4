/*
 * Maps the checked smoking option to a two-letter code in the user's "profile_smoking" field, or
 * to an empty string for no_answer. When the activity's edit sheet is showing, it then dismisses
 * the sheet, queues the user with saveEventually and rebinds the profile details.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class SmokingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;

    public SmokingRadioListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.smoke_not_like) {
            activity.user.put("profile_smoking", "DL");
        } else if (checkedId == R.id.smoke_hate) {
            activity.user.put("profile_smoking", "HS");
        } else if (checkedId == R.id.smoke_occasionally) {
            activity.user.put("profile_smoking", "OC");
        } else if (checkedId == R.id.smoke_heavy) {
            activity.user.put("profile_smoking", "ES");
        } else if (checkedId == R.id.smoke_social) {
            activity.user.put("profile_smoking", "SM");
        } else if (checkedId == R.id.no_answer) {
            activity.user.put("profile_smoking", "");
        }
        // Only a change made while the sheet is visible is saved and shown. An id that matches no
        // branch still closes the sheet and saves the unchanged user.
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();
            activity.user.saveEventually();
            activity.bindProfileDetails();
        }
    }
}
