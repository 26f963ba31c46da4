/*
 * Holds one ChatActivity reference in a final field and has no other behaviour.
 */
package app.chat.listeners;

import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatActivityHolder {

    public final ChatActivity chatActivity;

    public ChatActivityHolder(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
