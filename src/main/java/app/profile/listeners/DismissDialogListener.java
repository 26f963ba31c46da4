/*
 * Closes the activity's current edit sheet when tapped. The guard makes it a no-op when no sheet
 * exists or the sheet is already hidden.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class DismissDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public DismissDialogListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();
        }
    }
}
