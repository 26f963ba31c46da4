package app.profile.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a bottom sheet for sexuality, with the button for the user's stored two-letter code
 * already checked.
 */
public final class EditSexualityClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public EditSexualityClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditProfileActivity a = activity;
        // Each click builds a new sheet and replaces the activity's editSheet field.
        a.editSheet = new BottomSheetDialog(a, R.style.AppBottomSheetDialogTheme);
        a.editSheet.setContentView(R.layout.include_profile_sexuality);
        a.editSheet.setCancelable(true);
        a.editSheet.setCanceledOnTouchOutside(true);
        a.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        RadioGroup sexualityGroup = a.editSheet.findViewById(R.id.sexuality_group);
        RadioButton noAnswer =  a.editSheet.findViewById(R.id.no_answer);
        RadioButton sexualityBisexual =  a.editSheet.findViewById(R.id.bisexual);
        RadioButton sexualityLesbian =  a.editSheet.findViewById(R.id.lesbian);
        RadioButton sexualityAskMe =  a.editSheet.findViewById(R.id.ask_me);
        RadioButton sexualityStraight =  a.editSheet.findViewById(R.id.straight);
        // Check the button matching the stored answer
        switch (a.user.getSexuality()) {
            case "AM":
                sexualityAskMe.setChecked(true);
                break;
            case "BS":
                sexualityBisexual.setChecked(true);
                break;
            case "LB":
                sexualityLesbian.setChecked(true);
                break;
            case "ST":
                sexualityStraight.setChecked(true);
                break;
            // Any other code, including an empty one, checks "no answer". A null code would throw
            // NullPointerException in the switch.
            default:
                noAnswer.setChecked(true);
        }
        // This is attached after the initial check, so restoring the stored answer does not fire
        // it.
        sexualityGroup.setOnCheckedChangeListener(new SexualityCheckedListener(a));
        if (a.editSheet != null && !a.editSheet.isShowing())
            a.editSheet.show();
    }
}
