/*
 * Runs on the UI thread after a work edit. It closes the open sheet and shows "title, company" in
 * dark gray, for example "Nurse, City Hospital".
 */
package app.profile.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class WorkRefreshTask implements Runnable {
    public final EditProfileActivity activity;

    public WorkRefreshTask(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The label is updated only inside this check, so when no sheet is showing the text stays
        // as it was.
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();
            activity.workText.setText(String.format("%s, %s", activity.user.getJobTitle(), activity.user.getCompanyName()));
            activity.workText.setTextColor(
                    activity.getResources().getColor(R.color.gray_dark)
            );
        }
    }
}
