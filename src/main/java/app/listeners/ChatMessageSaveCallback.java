/*
 * Runs after a Message has been saved. On success it builds a ChatConversation entry of type
 * MESSAGE that copies the message's sender and recipient with their object ids, and the message
 * itself with its id and text. It hands that entry to saveEventually with a MessageSentCallback
 * for the next step. On failure it hides the loading indicator and shows an error.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.parse.models.ChatConversation;
import app.parse.models.Message;

import com.garmelia.dalite.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class ChatMessageSaveCallback implements SaveCallback {
    private final Activity activity;
    private final View view;
    private final Message match;

    public ChatMessageSaveCallback(final Activity activity, final View view,
                                   final Message match) {
        this.activity = activity;
        this.view = view;
        this.match = match;
    }

    @Override
    public final void done(ParseException e) {
        final Activity activity = this.activity;
        final View view = this.view;
        final Message match = this.match;
        if (e == null) {
            // Record the sent message as a chat entry
            ChatConversation message = new ChatConversation();
            message.put("type", "MESSAGE");
            // The setters below run after initDefaults, so for each field they set, the value
            // comes from this message.
            message.initDefaults();
            message.setRead(false);
            message.setFromUser(match.getFromUser());
            message.setFromUserId(match.getFromUser().getObjectId());
            message.setToUser(match.getToUser());
            message.setToUserId(match.getToUser().getObjectId());
            message.setLastMessage(match);
            message.setLastMessageId(match.getObjectId());
            message.setLastMessageText(match.getMessageText());
            message.put("messageType", "CHAT");
            // saveEventually queues the save until it can reach the server, so MessageSentCallback
            // may run well after this callback returns.
            message.saveEventually(new MessageSentCallback(view, activity, match));
        } else {
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}
