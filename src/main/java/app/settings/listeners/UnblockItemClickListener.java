/*
 * Handles a tap on a row of the blocked users list. That row's user is removed from the activity's
 * list and adapter, then from the current user's "blockedUsers" array, which is saved later with
 * saveEventually.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.parse.models.AppUser;

import com.garmelia.dalite.home.settings.BlockedUsersActivity;

import java.util.Collections;

/**
 * Unblocks the user tapped in the blocked users list, which brings them back to the lists.
 */
public final class UnblockItemClickListener implements AdapterView.OnItemClickListener {

    public final BlockedUsersActivity activity;

    public UnblockItemClickListener(BlockedUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both removals use the same position, which holds only while blockedUsers and the adapter
        // rows are in the same order, as BlockedUsersFindCallback fills them.
        AppUser target = activity.blockedUsers.remove(position);
        activity.adapter.remove(activity.adapter.getItem(position));
        activity.user.removeAll("blockedUsers", Collections.singletonList(target));
        activity.user.saveEventually();
    }
}
