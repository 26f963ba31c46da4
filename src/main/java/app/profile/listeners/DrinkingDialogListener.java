/*
 * Builds the drinking sheet, checks the radio button that matches the user's stored drinking code,
 * and then passes later choices to DrinkingRadioListener.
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
 * Bottom sheet for choosing the drinking status. Each tap builds a new sheet and stores it in
 * activity.editSheet.
 */
public final class DrinkingDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public DrinkingDialogListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_drinking);
        activity.editSheet.setCancelable(true);
        activity.editSheet.setCanceledOnTouchOutside(true);
        // open the sheet fully expanded
        activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        // These lookups search the sheet's content, so they only find the views after
        // setContentView above.
        final var drinkingGroup = (RadioGroup) activity.editSheet.findViewById(R.id.drinking_group);

        final var noAnswer = (RadioButton) activity.editSheet.findViewById(R.id.no_answer);
        final var drinkAgainst = (RadioButton) activity.editSheet.findViewById(R.id.drink_against);
        final var drinkDoNot = (RadioButton) activity.editSheet.findViewById(R.id.drink_do_not);
        final var drinkDrinkLot = (RadioButton) activity.editSheet.findViewById(R.id.drink_drink_lot);
        final var drinkSocially = (RadioButton) activity.editSheet.findViewById(R.id.drink_socially);

        // Each of the four known codes checks one button: "DT" checks drinkDrinkLot, "AD" checks
        // drinkAgainst, "DS" checks drinkSocially and "DD" checks drinkDoNot. Any other value,
        // such as an empty code, checks noAnswer. A null value would throw NullPointerException,
        // because a Java switch on a String does that.
        switch(activity.user.getDrinking()) {
            case "DT":
                drinkDrinkLot.setChecked(true);
                break;
            case "AD":
                drinkAgainst.setChecked(true);
                break;
            case "DS":
                drinkSocially.setChecked(true);
                break;
            case "DD":
                drinkDoNot.setChecked(true);
                break;
            default:
                noAnswer.setChecked(true);
                break;
        }

        // The listener is attached after the button is checked, so that setChecked call does not
        // fire it. Only a choice the user makes in the sheet reaches DrinkingRadioListener.
        drinkingGroup.setOnCheckedChangeListener(new DrinkingRadioListener(activity));

        // The sheet is shown last, once its content, its first selection and its listener are all
        // in place.
        if (activity.editSheet != null && !activity.editSheet.isShowing()) {
            activity.editSheet.show();
        }
    }
}
