/*
 * Opens a bottom sheet for editing the user's school. The sheet is built into the activity's
 * shared editSheet field and the school field is prefilled from the user. Cancel is wired to
 * DismissDialogListener, and apply to SchoolInputClickListener with the EditText; the sheet is
 * then shown.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EducationClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EducationClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The sheet is stored as activity.editSheet, which the radio listeners also check, so opening
        // it replaces any sheet held there.
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_my_education);
        activity.editSheet.setCancelable(true);
        activity.editSheet.setCanceledOnTouchOutside(true);
        // STATE_EXPANDED opens the sheet at full height instead of its collapsed peek height.
        activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        EditText school = activity.editSheet.findViewById(R.id.school);
        TextView cancel = activity.editSheet.findViewById(R.id.cancel);
        TextView apply = activity.editSheet.findViewById(R.id.apply);

        // Prefill happens only when a user exists and the school is non-empty; otherwise the field
        // keeps whatever the layout defines.
        if (activity.user != null && !activity.user.getSchool().isEmpty()) {
            school.setText(activity.user.getSchool());
        }

        cancel.setOnClickListener(new DismissDialogListener(activity));
        // The apply listener gets the EditText itself rather than its current text, so it can read
        // what was typed at the moment apply is tapped.
        apply.setOnClickListener(new SchoolInputClickListener(activity, school));

        // Calls show only when the sheet is not already showing, so show is never called twice on
        // the same dialog.
        if (activity.editSheet != null && !activity.editSheet.isShowing()) {
            activity.editSheet.show();
        }
    }
}
