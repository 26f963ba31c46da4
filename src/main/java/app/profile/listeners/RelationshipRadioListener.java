/*
 * Writes CP, SG or TK for the checked relationship button into "profile_relationship", or an empty
 * string for no_answer. When the edit sheet is showing, it then dismisses the sheet, queues
 * saveEventually and rebinds the profile details.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class RelationshipRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;

    public RelationshipRadioListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.relation_complicated) {
            activity.user.put("profile_relationship", "CP");
        } else if (checkedId == R.id.single) {
            activity.user.put("profile_relationship", "SG");
        } else if (checkedId == R.id.taken) {
            activity.user.put("profile_relationship", "TK");
        } else if (checkedId == R.id.no_answer) {
            activity.user.put("profile_relationship", "");
        }
        // These codes must stay in step with the switch in RelationshipClickListener, which reads
        // them back to preselect a button.
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();
            activity.user.saveEventually();
            activity.bindProfileDetails();
        }
    }
}
