/*
 * Opens the smoking sheet with the user's stored code already selected, and passes later choices
 * to SmokingRadioListener. It follows the same steps as the drinking sheet, with its own layout
 * and five codes.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmelia.dalite.home.profile.EditProfileActivity;

/**
 * Bottom sheet for choosing the smoking status. Each tap builds a new sheet and stores it in
 * activity.editSheet, replacing any earlier one.
 */
public final class SmokingDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public SmokingDialogListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_smoking);
        activity.editSheet.setCancelable(true);
        activity.editSheet.setCanceledOnTouchOutside(true);
        // open the sheet fully expanded
        activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        // These lookups search the sheet's content view, so they only work after setContentView
        // above.
        final var smokingGroup = (RadioGroup) activity.editSheet.findViewById(R.id.smoking_group);

        final var noAnswer = (RadioButton) activity.editSheet.findViewById(R.id.no_answer);
        final var smokeHate = (RadioButton) activity.editSheet.findViewById(R.id.smoke_hate);
        final var smokeHeavy = (RadioButton) activity.editSheet.findViewById(R.id.smoke_heavy);
        final var smokeNotLike = (RadioButton) activity.editSheet.findViewById(R.id.smoke_not_like);
        final var smokeOccasionally = (RadioButton) activity.editSheet.findViewById(R.id.smoke_occasionally);
        final var smokeSocial = (RadioButton) activity.editSheet.findViewById(R.id.smoke_social);

        // Each of the five codes checks one button: "SM" checks smokeSocial, "HS" checks
        // smokeHate, "OC" checks smokeOccasionally, "DL" checks smokeNotLike and "ES" checks
        // smokeHeavy. Any other value checks noAnswer. A null code would throw
        // NullPointerException, because a Java switch on a String does that.
        switch (activity.user.getSmoking()) {
            case "SM":
                smokeSocial.setChecked(true);
                break;
            case "HS":
                smokeHate.setChecked(true);
                break;
            case "OC":
                smokeOccasionally.setChecked(true);
                break;
            case "DL":
                smokeNotLike.setChecked(true);
                break;
            case "ES":
                smokeHeavy.setChecked(true);
                break;
            default:
                noAnswer.setChecked(true);
                break;
        }

        // The listener is attached only after the button is checked, so that setChecked call does
        // not trigger SmokingRadioListener. Only a choice made in the sheet does.
        smokingGroup.setOnCheckedChangeListener(new SmokingRadioListener(activity));

        // The sheet is shown last, once its content, its first selection and its listener are all
        // set.
        if (activity.editSheet != null && !activity.editSheet.isShowing()) {
            activity.editSheet.show();
        }
    }
}
