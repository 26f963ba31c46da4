package app.chat.listeners;

import app.listeners.AppUtils;
import app.parse.models.ChatConversation;
import app.parse.models.Message;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Completion for saving an existing conversation after a message is sent. Unlike
 * NewConversationSaveCallback, it reports the conversation it was given.
 */
public final class ConversationSaveCallback implements SaveCallback {

    public final ChatActivity chatActivity;

    public final Message message;

    public final ChatConversation conversation;

    public ConversationSaveCallback(ChatActivity chatActivity, Message message, ChatConversation conversation) {
        this.chatActivity = chatActivity;
        this.message = message;
        this.conversation = conversation;
    }

    @Override
    public final void done(ParseException e) {

        ChatActivity instance = chatActivity;

        // A failed save produces no callback; the error is shown.
        if (e == null) {
            instance.onConversationSaved(message, conversation);
        } else {
            AppUtils.showMessage(instance, instance.getString(R.string.error_ocurred), true);
        }
    }
}
