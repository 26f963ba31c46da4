/*
 * Receives the result of the blocked-users query and appends each found user to two parallel
 * collections on the activity. The AppUser list and the adapter's names stay in the same order, so
 * a row position points to the same user in both.
 */
package app.settings.listeners;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.settings.BlockedUsersActivity;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

/**
 * Fills the blocked users list with the users found.
 */
public final class BlockedUsersFindCallback implements FindCallback<AppUser> {

    public final BlockedUsersActivity activity;

    public BlockedUsersFindCallback(BlockedUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(List<AppUser> users, ParseException e) {
        // On a failed query only an error message appears, and neither collection changes.
        if (e != null) {
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
            return;
        }
        for (AppUser user : users) {
            activity.blockedUsers.add(user);
            activity.adapter.add(user.getName());
        }
    }
}
