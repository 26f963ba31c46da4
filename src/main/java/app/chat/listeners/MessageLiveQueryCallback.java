/*
 * Live-query handler for chat messages that splits each event by sender.
 */
package app.chat.listeners;

import app.notifications.NotificationSender;

import app.parse.models.Message;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class MessageLiveQueryCallback implements SubscriptionHandling.HandleEventCallback {

    public final ChatActivity chatActivity;

    public MessageLiveQueryCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onEvent(ParseQuery query, final ParseObject object) {

        ChatActivity instance = chatActivity;

        Message chatMessage = (Message) object;
        // For the current user's own message, a MESSAGES notification is sent with both users and
        // the text, and the existing row is refreshed. getFromUserId() must be non-null.
        if (chatMessage.getFromUserId().equals(instance.currentUser.getObjectId())) {
            NotificationSender.sendNotification(instance.currentUser, instance.otherUser, "MESSAGES", chatMessage.getMessageText());
            /**
             * atualizar lista
             */
            instance.messagesAdapter.updateMessage(chatMessage);

        } else if (!instance.isPaused) {
            // Messages from anyone else are added only while the activity is not paused. An event
            // that arrives while paused is not added here.
            instance.messagesAdapter.addMessage(chatMessage, instance.recyclerView);
            instance.updateChatState(false, true);
        }
    }
}
