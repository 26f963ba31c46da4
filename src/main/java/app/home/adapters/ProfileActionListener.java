/*
 * Handles a tap on a row in the favourites list by acting on the other participant according to
 * the row's type. Visitor rows open the sender's profile, message rows open a chat, and favourite
 * rows open a profile. For message and favourite rows the other user is the receiver when the
 * current user is the sender, and the sender otherwise. A target user marked as blocked gets an
 * alert instead, and types other than these three do nothing.
 */
package app.home.adapters;

import android.view.View;

import app.listeners.AppUtils;
import app.listeners.DialogUtils;
import app.parse.models.AppUser;
import app.parse.models.ChatConversation;

import com.garmelia.dalite.R;

public final class ProfileActionListener implements View.OnClickListener {
    public final FavoritesAdapter owner;
    public final ChatConversation item;

    @Override
    public final void onClick(View view) {
        switch (item.getType()) {
            // Visitor rows always use the sender, with no comparison against the current user.
            case "VISITOR":
                if (item.getSender().isBlocked()) {
                    AppUtils.showMessage(owner.activity, owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
                } else {
                    DialogUtils.showProfile(owner.activity, item.getSender(), false);
                }
                break;
            case "MESSAGE":
                //open the chat with the other user
                if (item.getSender().getObjectId().equals(AppUser.getCurrentUser().getObjectId())) {
                    if (item.getReceiver().isBlocked()) {
                        AppUtils.showMessage(owner.activity, owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
                    } else {
                        AppUtils.openChat(owner.activity, item.getReceiver());
                    }
                } else if (item.getSender().isBlocked()) {
                    AppUtils.showMessage(owner.activity, owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
                } else {
                    AppUtils.openChat(owner.activity, item.getSender());
                }
                break;
            case "FAVORITE":
                //open the profile of the other user
                if (item.getSender().getObjectId().equals(AppUser.getCurrentUser().getObjectId())) {
                    if (item.getReceiver().isBlocked()) {
                        AppUtils.showMessage(owner.activity, owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
                    } else {
                        DialogUtils.showProfile(owner.activity, item.getReceiver(), false);
                    }
                } else if (item.getSender().isBlocked()) {
                    AppUtils.showMessage(owner.activity, owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
                } else {
                    DialogUtils.showProfile(owner.activity, item.getSender(), false);
                }
                break;
        }
    }

    public ProfileActionListener(FavoritesAdapter owner, ChatConversation item) {
        this.owner = owner;
        this.item = item;
    }
}
