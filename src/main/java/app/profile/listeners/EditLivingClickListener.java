/*
 * Opens a bottom sheet for editing where the user lives, pre-selects the radio button that matches
 * the stored code, then hands later selections to LivingRadioListener. The new sheet is stored in
 * the activity's editSheet field, so other code that reads that field sees the sheet opened most
 * recently.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EditLivingClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public EditLivingClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each click builds a new sheet and replaces the activity's editSheet field.
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_living);
        activity.editSheet.setCancelable(true);
        activity.editSheet.setCanceledOnTouchOutside(true);
        // The sheet opens fully rather than at peek height.
        activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // These lookups find views only because setContentView above has already loaded the layout
        // into the dialog.
        RadioGroup livingGroup = activity.editSheet.findViewById(R.id.living_group);
        RadioButton noAnswer = activity.editSheet.findViewById(R.id.no_answer);
        RadioButton livingMyself = activity.editSheet.findViewById(R.id.living_myself);
        RadioButton livingStudent = activity.editSheet.findViewById(R.id.living_student);
        RadioButton livingParents = activity.editSheet.findViewById(R.id.living_parents);
        RadioButton livingPartner = activity.editSheet.findViewById(R.id.living_partner);
        RadioButton livingRoom = activity.editSheet.findViewById(R.id.living_room);
        // Check the button matching the stored answer
        switch (activity.user.getLiving()) {
            case "MS":
                livingMyself.setChecked(true);
                break;
            case "SD":
                livingStudent.setChecked(true);
                break;
            case "PR":
                livingParents.setChecked(true);
                break;
            case "PN":
                livingPartner.setChecked(true);
                break;
            case "RM":
                livingRoom.setChecked(true);
                break;
            default:
                noAnswer.setChecked(true);
        }
        // The listener is attached only after the stored answer is checked, so restoring that
        // answer does not fire it as though the user had made a change.
        livingGroup.setOnCheckedChangeListener(new LivingRadioListener(activity));
        // The sheet is shown only if it is not already visible.
        if (activity.editSheet != null && !activity.editSheet.isShowing())
            activity.editSheet.show();
    }
}
