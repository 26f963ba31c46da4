/*
 * Handles the result of looking up a conversation after a message is sent. A found conversation
 * gets the message's last-message fields and is saved with ConversationSaveCallback. When none
 * exists, a new one is built on the activity's conversation field and saved with
 * NewConversationSaveCallback. Any other lookup error stops the chain before anything is saved.
 */
package app.chat.listeners;

import app.listeners.AppUtils;
import app.parse.models.ChatConversation;
import app.parse.models.Message;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.GetCallback;
import com.parse.ParseException;

public final class ConversationLookupCallback implements GetCallback {

    public final ChatActivity chatActivity;

    public final String messageType;

    public final Message message;

    public ConversationLookupCallback(ChatActivity chatActivity, String messageType, Message message) {
        this.chatActivity = chatActivity;
        this.messageType = messageType;
        this.message = message;
    }

    @Override
    public final void done(Object o, Throwable throwable) {

        // The result is cast directly, so the query must yield ChatConversation or null.
        ChatConversation object = (ChatConversation) o;
        ParseException e = (ParseException) throwable;

        ChatActivity instance = chatActivity;

        // An existing conversation is updated in place and keeps its other stored fields.
        if (object != null) {
            object.put("type", "MESSAGE");
            object.put("messageType", messageType);
            // A message without text, such as an image, leaves the previous lastMessageText
            // unchanged.
            if (message.getMessageText() != null) {
                object.setLastMessageText(message.getMessageText());
            }
            object.setLastMessage(message);
            object.setLastMessageId(message.getObjectId());
            object.setFromUser(message.getFromUser());
            object.setToUser(message.getToUser());
            // The message's from and to users must be non-null. Their objectIds are also copied
            // into separate id fields next to the pointers.
            object.setFromUserId(message.getFromUser().getObjectId());
            object.setToUserId(message.getToUser().getObjectId());
            // Each new message marks the conversation unread and adds one to its message count.
            object.setRead(false);
            object.incrementMessageCount();
            // This object is handed to the callback, which reports it on success instead of the
            // activity's field.
            object.saveInBackground(new ConversationSaveCallback(instance, message, object));

        }else {
            // Object-not-found, or a null result with no error, creates a conversation. Any other
            // error is shown.
            if (e == null || e.code == ParseException.OBJECT_NOT_FOUND) {
                // The new conversation replaces the activity's field, which NewConversationSaveCallback
                // reads on success.
                instance.conversation = new ChatConversation();
                instance.conversation.put("type", "MESSAGE");
                instance.conversation.put("messageType", messageType);
                if (message.getMessageText() != null) {
                    instance.conversation.setLastMessageText(message.getMessageText());
                }
                instance.conversation.setFromUser(message.getFromUser());
                instance.conversation.setToUser(message.getToUser());
                instance.conversation.setFromUserId(message.getFromUser().getObjectId());
                instance.conversation.setToUserId(message.getToUser().getObjectId());
                instance.conversation.setRead(false);
                instance.conversation.incrementMessageCount();
                instance.conversation.setLastMessage(message);
                instance.conversation.setLastMessageId(message.getObjectId());
                // NewConversationSaveCallback reads instance.conversation when the save completes, not
                // this object directly.
                instance.conversation.saveInBackground(new NewConversationSaveCallback(instance, message));
            } else {
                // No conversation is created or saved on this path.
                AppUtils.showMessage(instance, instance.getString(R.string.error_ocurred), true);
            }
        }
    }
}
