package app.profile.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a bottom sheet for the living situation, with the button for the user's stored two-letter
 * code already checked.
 */
public final class EditLivingClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public EditLivingClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditProfileActivity a = activity;
        // Each click builds a new sheet and replaces the activity's editSheet field.
        a.editSheet = new BottomSheetDialog(a, R.style.AppBottomSheetDialogTheme);
        a.editSheet.setContentView(R.layout.include_profile_living);
        a.editSheet.setCancelable(true);
        a.editSheet.setCanceledOnTouchOutside(true);
        // The sheet opens fully rather than at peek height.
        a.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        RadioGroup livingGroup = a.editSheet.findViewById(R.id.living_group);
        RadioButton noAnswer = a.editSheet.findViewById(R.id.no_answer);
        RadioButton livingMyself = a.editSheet.findViewById(R.id.living_myself);
        RadioButton livingStudent = a.editSheet.findViewById(R.id.living_student);
        RadioButton livingParents = a.editSheet.findViewById(R.id.living_parents);
        RadioButton livingPartner = a.editSheet.findViewById(R.id.living_partner);
        RadioButton livingRoom = a.editSheet.findViewById(R.id.living_room);
        // Check the button matching the stored answer
        switch (a.user.getLiving()) {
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
            // Any other code, including an empty one, checks "no answer". A null code would throw
            // NullPointerException in this switch.
            default:
                noAnswer.setChecked(true);
        }
        // The listener is attached after the stored answer is checked, so restoring it does not
        // fire the listener.
        livingGroup.setOnCheckedChangeListener(new LivingRadioListener(a));
        if (a.editSheet != null && !a.editSheet.isShowing())
            a.editSheet.show();
    }
}
