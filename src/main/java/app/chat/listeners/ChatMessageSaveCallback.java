package app.chat.listeners;

import app.parse.models.Message;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.Objects;

public final class ChatMessageSaveCallback implements SaveCallback {
    public final ChatActivity activity;
    public final Message connection;

    public ChatMessageSaveCallback(ChatActivity activity, Message connection) {
        this.activity = activity;
        this.connection = connection;
    }

    @Override
    public final void done(ParseException e) {
        ChatActivity activity = this.activity;
        Message connection = this.connection;
        Objects.requireNonNull(activity);
        // Only a saved message is added to the chat list and passed to updateConversation as CHAT;
        // on failure the message is not shown.
        if (e == null) {
            activity.onMessageSaved(connection, "CHAT");
        }
    }
}
