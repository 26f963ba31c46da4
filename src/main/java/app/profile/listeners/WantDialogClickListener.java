/*
 * Opens a new bottom sheet for the honestly-want answer. It preselects the radio button that
 * matches the user's stored code and only then attaches WantRadioListener, which writes the new
 * code when the choice changes.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class WantDialogClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public WantDialogClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Replaces the activity's editSheet with this sheet, so WantRadioListener saves only while
        // this sheet is showing.
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_what_i_want);
        activity.editSheet.setCancelable(true);
        activity.editSheet.setCanceledOnTouchOutside(true);
        BottomSheetBehavior behavior = activity.editSheet.getBehavior();
        // The sheet opens fully expanded rather than at the bottom sheet's peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        RadioGroup radioGroup = activity.editSheet.findViewById(R.id.what_i_want_group);
        RadioButton justChat = activity.editSheet.findViewById(R.id.what_just_chat);
        RadioButton casual = activity.editSheet.findViewById(R.id.what_casual);
        RadioButton serious = activity.editSheet.findViewById(R.id.what_serious);
        RadioButton letsSee = activity.editSheet.findViewById(R.id.what_lets_see);
        String want = activity.user.getHonestlyWant();
        char c;
        // Switches on the string's hashCode, then uses equals to rule out collisions. For example,
        // "JC" hashes to 74*31+67=2361, so "JC" gives 0, while "SC" gives 1, "SS" gives 2 and "WH"
        // gives 3.
        switch (want.hashCode()) {
            // 65535 marks a failed match and reaches the default branch of the second switch.
            case 2361:if (want.equals("JC")) {c = 0;} else {c = 65535;}
                break;
            case 2640:if (want.equals("SC")) {c = 1;} else {c = 65535;}
                break;
            case 2656:if (want.equals("SS")) {c = 2;} else {c = 65535;}
                break;
            case 2769:
                if (want.equals("WH")) {
                    c = 3;
                } else {
                    c = 65535;
                }
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:justChat.setChecked(true);
                break;
            case 1:casual.setChecked(true);
                break;
            case 2:serious.setChecked(true);
                break;
            case 3:letsSee.setChecked(true);
                break;
            // Any unknown code, an empty one included, preselects the same button as "WH".
            default:letsSee.setChecked(true);
                break;
        }
        // Attached after the preselection, so the setChecked calls above do not trigger it and do
        // not write to the user.
        radioGroup.setOnCheckedChangeListener(new WantRadioListener(activity));
        // Shown last, once its content and listener are in place.
        if (activity.editSheet != null && !activity.editSheet.isShowing()) {
            activity.editSheet.show();
        }
    }
}
