/*
 * Opens the chat behind a connections row, first marking the conversation read for whichever side
 * the current user is on. When the current user is the sender, read_sender is set and the
 * receiver's chat opens; otherwise read_receiver is set and the sender's chat opens. If the other
 * user is blocked, an alert is shown and nothing is marked.
 */
package app.home.adapters;

import android.view.View;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import app.parse.models.ChatConversation;

import com.garmelia.dalite.R;

public final class ReadMarkListener implements View.OnClickListener {
    public final ConnectionsAdapter owner;
    public final ChatConversation item;

    @Override
    public final void onClick(View view) {
        if (item.getSender().getObjectId().equals(AppUser.getCurrentUser().getObjectId())) {
            if (item.getReceiver().isBlocked()) {
                AppUtils.showMessage(owner.activity, owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
            } else {
                //mark as read on the sender side
                if (!item.getBoolean("read_sender")) {
                    Boolean read = Boolean.TRUE;
                    item.put("read_sender", read);
                    item.saveEventually();
                }
                AppUtils.openChat(owner.activity, item.getReceiver());
            }
        } else if (item.getSender().isBlocked()) {
            AppUtils.showMessage(owner.activity, owner.activity.getString(R.string.user_blocked_by_admin_alert), true);
        } else {
            //mark as read on the receiver side
            if (!item.getBoolean("read_receiver")) {
                Boolean read = Boolean.TRUE;
                item.put("read_receiver", read);
                item.saveEventually();
            }
            AppUtils.openChat(owner.activity, item.getSender());
        }
    }

    public ReadMarkListener(ConnectionsAdapter owner, ChatConversation item) {
        this.owner = owner;
        this.item = item;
    }
}
