/*
 * Builds the about-me sheet on each tap, fills its field from the user's current text, and wires
 * Cancel to DismissDialogListener and Apply to AboutMeSaveListener. Both buttons act on
 * activity.editSheet, which this method sets first, so they close or refresh the sheet created
 * here.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelia.dalite.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmelia.dalite.home.profile.EditProfileActivity;

/**
 * Bottom sheet for editing the about-me text. It replaces activity.editSheet on every tap.
 */
public final class AboutYouDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public AboutYouDialogListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_about_you);
        activity.editSheet.setCancelable(true);
        activity.editSheet.setCanceledOnTouchOutside(true);
        // open the sheet fully expanded
        activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        final var aboutEditText = (EditText) activity.editSheet.findViewById(R.id.about_you);
        final var cancelText = (TextView) activity.editSheet.findViewById(R.id.cancel);
        final var applyText = (TextView) activity.editSheet.findViewById(R.id.apply);

        // The field is filled only when there is a user whose text is non-empty; otherwise it
        // keeps whatever the layout gives it.
        if (activity.user != null && !activity.user.getAboutMe().isEmpty()) {
            aboutEditText.setText(activity.user.getAboutMe());
        }

        cancelText.setOnClickListener(new DismissDialogListener(activity));
        // AboutMeSaveListener reads the field when Apply is tapped, not now, so the edits made in
        // the sheet are what get saved.
        applyText.setOnClickListener(new AboutMeSaveListener(activity, aboutEditText));

        if (activity.editSheet != null && !activity.editSheet.isShowing()) {
            activity.editSheet.show();
        }
    }
}
