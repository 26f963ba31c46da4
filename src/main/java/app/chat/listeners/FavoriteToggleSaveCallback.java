/*
 * Completion for saving a favorite conversation: a successful save records it in ChatActivity's
 * static favorite fields and sends FAVORITED_YOU from the current user to the other user, while a
 * failed save changes nothing.
 */
package app.chat.listeners;

import app.notifications.NotificationSender;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import app.parse.models.AppUser;
import app.parse.models.ChatConversation;

// Notifies the user once the conversation is saved.
public final class FavoriteToggleSaveCallback implements SaveCallback {

    public final ChatActivity activity;
    public final ChatConversation target;
    public final AppUser user;

    public FavoriteToggleSaveCallback(ChatActivity activity, ChatConversation target, AppUser user) {
        this.activity = activity;
        this.target = target;
        this.user = user;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            // These fields are static, so the favorite state is shared by every ChatActivity
            // rather than kept per screen.
            ChatActivity.favorite = target;
            ChatActivity.isFavorite = true;
            NotificationSender.sendNotification(activity.currentUser, user, "FAVORITED_YOU", null);
        }
    }

}
