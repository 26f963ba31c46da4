package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.home.connections.ChatActivity;

/**
 * Sends what is typed, as a reply while reply mode is on.
 */
public final class ChatSendClickListener implements View.OnClickListener {
    public final ChatActivity chatActivity;

    public ChatSendClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        ChatActivity instance = chatActivity;
        instance.sendMessage(instance.replyMode, instance.replyTo);
    }
}
