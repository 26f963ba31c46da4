package app.chat.listeners;

import app.listeners.AppUtils;
import app.parse.models.Message;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Completion for saving a newly created conversation. It reports the activity's conversation field
 * rather than an object of its own, so that field must still hold the saved conversation when the
 * save finishes.
 */
public final class NewConversationSaveCallback implements SaveCallback {

    public final ChatActivity chatActivity;

    public final Message message;

    public NewConversationSaveCallback(ChatActivity chatActivity, Message message) {
        this.chatActivity = chatActivity;
        this.message = message;
    }

    @Override
    public final void done(ParseException e) {

        ChatActivity instance = chatActivity;

        // onConversationSaved runs only on success; an error is shown.
        if (e == null) instance.onConversationSaved(message, instance.conversation);
        else AppUtils.showMessage(instance, instance.getString(R.string.error_ocurred), true);
    }
}
