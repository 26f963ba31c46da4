/*
 * Opens a bottom sheet for editing the user's sexuality and pre-selects the radio button for the
 * stored two-letter code. SexualityCheckedListener then receives the user's picks. The dialog
 * replaces whatever was in the activity's shared editSheet field.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EditSexualityClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public EditSexualityClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each click builds a new sheet and replaces the activity's editSheet field.
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_sexuality);
        activity.editSheet.setCancelable(true);
        // A touch outside the sheet, or the back action, dismisses it.
        activity.editSheet.setCanceledOnTouchOutside(true);
        activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // The layout must already be set on the dialog for these lookups to find its views.
        RadioGroup sexualityGroup = activity.editSheet.findViewById(R.id.sexuality_group);
        RadioButton noAnswer =  activity.editSheet.findViewById(R.id.no_answer);
        RadioButton sexualityBisexual =  activity.editSheet.findViewById(R.id.bisexual);
        RadioButton sexualityLesbian =  activity.editSheet.findViewById(R.id.lesbian);
        RadioButton sexualityAskMe =  activity.editSheet.findViewById(R.id.ask_me);
        RadioButton sexualityStraight =  activity.editSheet.findViewById(R.id.straight);
        // Check the button matching the stored answer
        switch (activity.user.getSexuality()) {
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
            default:
                noAnswer.setChecked(true);
        }
        // This is attached after the initial check, so restoring the stored value does not trigger
        // a change callback.
        sexualityGroup.setOnCheckedChangeListener(new SexualityCheckedListener(activity));
        // This guard keeps show() from running on a sheet that is already displayed.
        if (activity.editSheet != null && !activity.editSheet.isShowing())
            activity.editSheet.show();
    }
}
