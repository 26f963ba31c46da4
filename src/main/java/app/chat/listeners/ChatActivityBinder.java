/*
 * Wraps a ChatActivity so it can be registered as an AutoMessage listener. The class body only
 * stores that activity.
 */
package app.chat.listeners;

import app.parse.models.AutoMessage;

import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatActivityBinder implements AutoMessage.AutoMessageListener {

    public final ChatActivity chatActivity;

    public ChatActivityBinder(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
