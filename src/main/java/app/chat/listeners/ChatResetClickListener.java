/*
 * Click handler that takes the chat activity out of reply mode.
 */
package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatResetClickListener implements View.OnClickListener {

    public final ChatActivity chatActivity;

    public ChatResetClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {

        ChatActivity instance = chatActivity;

        // Turns reply mode off and passes an empty string as the second setReplyMode argument.
        instance.setReplyMode(false, "");
    }
}
