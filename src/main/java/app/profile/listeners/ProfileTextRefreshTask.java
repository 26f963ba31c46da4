package app.profile.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

/**
 * Closes the editSheet, then refreshes the profile details plus the about-me text and its color. Does
 * nothing if the editSheet is already closed.
 */
public final class ProfileTextRefreshTask implements Runnable {
    public final EditProfileActivity activity;
    public ProfileTextRefreshTask(EditProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        EditProfileActivity activity=this.activity;
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();
            activity.bindProfileDetails();
            activity.aboutMeText.setText(activity.user.getAboutMe());
            activity.aboutMeText.setTextColor(activity.getResources().getColor(R.color.gray_dark));
        }
    }
}
