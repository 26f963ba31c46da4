/*
 * Runs on the UI thread after a school edit. It closes the open edit sheet and shows the user's
 * school in the education label in dark gray. The label changes only when a sheet is showing.
 */
package app.profile.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class EducationRefreshTask implements Runnable {
    public final EditProfileActivity activity;

    public EducationRefreshTask(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();

            // Update
            activity.educationText.setText(activity.user.getSchool());
            activity.educationText.setTextColor(
                    activity.getResources().getColor(R.color.gray_dark)
            );
        }
    }
}
