package app.profile.listeners;

import com.garmelia.dalite.home.profile.EditProfileActivity;

import app.listeners.AppUtils;

public final class NameAgeRefreshTask implements Runnable {
    public final EditProfileActivity activity;
    public NameAgeRefreshTask(EditProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        EditProfileActivity activity = this.activity;
        // Runs only while the editSheet is open. It closes the editSheet and rewrites the header as
        // "name, age", or just the name when no birthday is set.
        if (activity.editSheet != null && activity.editSheet.isShowing()) {
            activity.editSheet.dismiss();
            //refresh the view
            if (activity.user.getBirthday() != null){activity.nameAndAgeText.setText(String.format("%s, %s",activity.user.getName(), AppUtils.getAge(activity.user.getBirthday())));
            } else {activity.nameAndAgeText.setText(activity.user.getName());}
        }
    }
}
