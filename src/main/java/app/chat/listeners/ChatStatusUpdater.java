/*
 * A Runnable that sets the chat header's status text from a user object. UserLiveQueryCallback
 * runs it on the UI thread so it can touch the text view.
 */
package app.chat.listeners;

import common.helpers.CommonUtils;

import app.startup.AppConstants;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatStatusUpdater implements Runnable {

    public final ChatActivity chatActivity;

    public final AppUser user;

    public ChatStatusUpdater(ChatActivity chatActivity, AppUser user) {
        this.chatActivity = chatActivity;
        this.user = user;
    }

    @Override
    public final void run() {

        ChatActivity instance = chatActivity;

        // A null last-seen value always shows the offline text, whatever the other fields hold.
        if (user.getLastSeen() != null) {
            // A user who hides their status gets the private text, with no timing check.
            if (!user.isShowingStatus()) {
                instance.userStatusText.setText(instance.getString(R.string.user_status_private));
            } else {

                // Both timing branches set the same "online ago" text. The online text therefore
                // appears only when the time since getUpdatedAt() exceeds neither longDelay nor
                // shortDelay. getUpdatedAt() must be non-null here.
                if ((System.currentTimeMillis() - user.getUpdatedAt().getTime() > AppConstants.longDelay)) {
                    instance.userStatusText.setText(String.format(instance.getString(R.string.user_status_online_ago), CommonUtils.formatDate(user.getUpdatedAt().getTime())));
                }else {
                    if ((System.currentTimeMillis() - user.getUpdatedAt().getTime() > AppConstants.shortDelay)) {
                        instance.userStatusText.setText(String.format(instance.getString(R.string.user_status_online_ago), CommonUtils.formatDate(user.getUpdatedAt().getTime())));
                    } else {
                        instance.userStatusText.setText(instance.getString(R.string.user_status_online));
                    }
                }

            }
        } else {
            instance.userStatusText.setText(instance.getString(R.string.user_status_offline));
        }
    }
}
