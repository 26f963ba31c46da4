package app.parse.models;

import android.util.Log;

import app.chat.listeners.ChatActivityBinder;
import app.chat.listeners.AutoMessageSaveCallback;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.GetCallback;
import com.parse.ParseException;

public class AutoMessageCallback implements GetCallback<AutoMessage> {
    public final AutoMessage.AutoMessageListener listener;

    public AutoMessageCallback(AutoMessage.AutoMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(AutoMessage autoMessage, ParseException e) {
        // Runs only on success. autoMessage must then be non-null.
        if (e == null) {
            Log.d("TAG", String.format("autoMessagesModel %s", autoMessage.getString("response") ));
            // The listener must be a ChatActivityBinder, or the cast throws ClassCastException.
            ChatActivity activity = ((ChatActivityBinder) listener).chatActivity;
            // The flag is set before the save, so it stays true even if the save fails.
            activity.autoMessageSent = true;
            Message message = new Message();
            // The text comes from the "response" field and is sent from the current user to the
            // other user of the chat.
            message.setMessage(autoMessage.getString("response"));
            message.setMessageFile(false);
            message.setFromUser(activity.currentUser);
            message.setFromUserId(activity.currentUser.getObjectId());
            message.setToUser(activity.otherUser);
            message.setToUserId(activity.otherUser.getObjectId());
            message.setRead(false);
            // The callback gets this activity and this message once the background save finishes.
            AutoMessageSaveCallback callback = new AutoMessageSaveCallback(activity, message);
            message.saveInBackground(callback);
        }
    }
}
