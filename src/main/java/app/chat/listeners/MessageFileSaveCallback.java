/*
 * First step of sending an image. Once the file has uploaded, it is attached to the message as
 * messageFile and the message is saved, with ImageMessageSaveCallback handling the result.
 */
package app.chat.listeners;

import app.listeners.AppUtils;
import app.parse.models.Message;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

public final class MessageFileSaveCallback implements SaveCallback {

    public final ChatActivity chatActivity;

    public final Message message;

    public final ParseFile file;

    public MessageFileSaveCallback(ChatActivity chatActivity, Message message, ParseFile file) {
        this.chatActivity = chatActivity;
        this.message = message;
        this.file = file;
    }

    @Override
    public final void done(ParseException e) {

        ChatActivity instance = chatActivity;
        ParseFile image = file;

        if (e == null) {
            // The file is attached only after its own save succeeds.
            message.put("messageFile", image);
            message.saveInBackground(new ImageMessageSaveCallback(instance, message));
        } else {

            // On upload failure the message is never saved, and the exception's raw message is
            // shown.
            instance.isUploading = false;

            AppUtils.showMessage(instance, e.getMessage(), true);
        }
    }
}
