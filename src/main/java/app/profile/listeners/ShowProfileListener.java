/*
 * On tap, opens a profile dialog for the activity's current user through DialogUtils.showProfile,
 * passing a fixed true flag. The tapped view is not used.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.DialogUtils;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class ShowProfileListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public ShowProfileListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        DialogUtils.showProfile(activity, activity.user, true);
    }
}
