/*
 * Completion for saving an image message after its file upload. On success it refreshes the
 * message row and updates the conversation with type IMAGE.
 */
package app.chat.listeners;

import android.util.Log;

import app.listeners.AppUtils;
import app.parse.models.Message;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class ImageMessageSaveCallback implements SaveCallback {

    public final ChatActivity chatActivity;

    public final Message message;

    public ImageMessageSaveCallback(ChatActivity chatActivity, Message message) {
        this.chatActivity = chatActivity;
        this.message = message;
    }

    @Override
    public final void done(ParseException e) {
        ChatActivity instance = chatActivity;
        if (e == null) {
            // isUploading is cleared on every outcome, including both error branches.
            instance.isUploading = false;
            instance.messagesAdapter.updateMessage(message);
            instance.updateConversation(message, "IMAGE");
        } else {
            // OTHER_CAUSE is treated as success and is only logged. Any other code shows a generic
            // error and leaves the row and conversation unchanged.
            if (e.code == ParseException.OTHER_CAUSE) {
                instance.isUploading = false;
                instance.messagesAdapter.updateMessage(message);
                instance.updateConversation(message, "IMAGE");
                Log.v("MESSAGE_CHAT", e.code + " " + e.getLocalizedMessage());
            } else {
                instance.isUploading = false;

                AppUtils.showMessage(instance, instance.getString(R.string.error_ocurred), true);
            }
        }
    }
}
