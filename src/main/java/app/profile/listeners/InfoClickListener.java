/*
 * Opens the basic-info bottom sheet in the activity's shared editSheet field and fills it from the
 * user through AppUtils formatters. Only the name is an EditText. Birthday, gender and location
 * are TextViews that are set for display only. Cancel goes to DismissDialogListener, and apply
 * goes to NameSaveListener, which receives only the name view.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.AppUtils;

public final class InfoClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public InfoClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_info);
        activity.editSheet.setCancelable(true);
        activity.editSheet.setCanceledOnTouchOutside(true);
        activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        EditText name = activity.editSheet.findViewById(R.id.editName);
        TextView birthday = activity.editSheet.findViewById(R.id.birthday);
        TextView gender = activity.editSheet.findViewById(R.id.gender);
        TextView location = activity.editSheet.findViewById(R.id.current_location);
        TextView cancel = activity.editSheet.findViewById(R.id.cancel);
        TextView apply = activity.editSheet.findViewById(R.id.apply);

        // With no user, every view keeps its layout text. With a user, name and gender are set
        // only when non-empty and birthday only when non-null, while location is always set from
        // AppUtils.locationText.
        if (activity.user != null) {
            if (!activity.user.getName().isEmpty()) {
                name.setText(activity.user.getName());
            }

            if (activity.user.getBirthday() != null) {
                birthday.setText(AppUtils.formatBirthday(activity.user.getBirthday()));
            }

            if (!activity.user.getGender().isEmpty()) {
                gender.setText(AppUtils.getGenderText(activity.user));
            }

            location.setText(AppUtils.locationText(activity.user));
        }

        cancel.setOnClickListener(new DismissDialogListener(activity));
        // NameSaveListener receives the EditText, not a string, so it can read the name as typed
        // when apply is tapped.
        apply.setOnClickListener(new NameSaveListener(activity, name));

        if (activity.editSheet != null && !activity.editSheet.isShowing()) {
            activity.editSheet.show();
        }
    }
}
