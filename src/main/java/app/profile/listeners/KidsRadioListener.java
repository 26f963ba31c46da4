/*
 * Writes a two-letter code for the checked kids option into the user's "profile_kids" field, or an
 * empty string for no_answer. When the activity's edit sheet is showing, it then dismisses the
 * sheet, calls saveEventually and rebinds the profile details.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class KidsRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;

    public KidsRadioListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.kids_grown) {
            activity.user.put("profile_kids", "GU");
        } else if (checkedId == R.id.kids_already) {
            activity.user.put("profile_kids", "AH");
        } else if (checkedId == R.id.kids_no_never) {
            activity.user.put("profile_kids", "NN");
        } else if (checkedId == R.id.kids_someday) {
            activity.user.put("profile_kids", "SY");
        } else if (checkedId == R.id.no_answer) {
            activity.user.put("profile_kids", "");
        }
        // A checked change while no sheet is showing updates the field but does not save it or
        // rebind the view.
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();
            activity.user.saveEventually();
            activity.bindProfileDetails();
        }
    }
}
