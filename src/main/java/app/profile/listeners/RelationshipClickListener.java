/*
 * Opens the relationship bottom sheet in the activity's shared editSheet field. It checks the
 * radio button that matches the user's stored relationship code, then attaches
 * RelationshipRadioListener. That listener saves the next choice and closes the sheet.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RelationshipClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public RelationshipClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_relationship);
        activity.editSheet.setCancelable(true);
        activity.editSheet.setCanceledOnTouchOutside(true);
        activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        RadioGroup group = activity.editSheet.findViewById(R.id.relation_group);
        RadioButton noAnswer = activity.editSheet.findViewById(R.id.no_answer);
        RadioButton relationComplicated = activity.editSheet.findViewById(R.id.relation_complicated);
        RadioButton single = activity.editSheet.findViewById(R.id.single);
        RadioButton taken = activity.editSheet.findViewById(R.id.taken);

        // The cases mirror the codes RelationshipRadioListener writes: CP, SG and TK. Any other
        // value, including the empty string stored for no answer, checks no_answer.
        // getRelationship() must not return null, because a switch on a null String throws
        // NullPointerException.
        switch (activity.user.getRelationship()) {
            case "CP":
                relationComplicated.setChecked(true);
                break;
            case "SG":
                single.setChecked(true);
                break;
            case "TK":
                taken.setChecked(true);
                break;
            default:
                noAnswer.setChecked(true);
                break;
        }

        // The listener is attached only after the initial setChecked, so preselecting a button
        // triggers no put, dismiss, save or rebind.
        group.setOnCheckedChangeListener(new RelationshipRadioListener(activity));

        if (activity.editSheet != null && !activity.editSheet.isShowing()) {
            activity.editSheet.show();
        }
    }
}
