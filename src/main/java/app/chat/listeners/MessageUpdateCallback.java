/*
 * Live-query handler for updates to messages sent by the current user. Updates from other senders
 * are ignored. A read flag is copied onto the matching cached message, and any other change
 * reloads the list.
 */
package app.chat.listeners;

import android.util.Log;

import app.home.adapters.ChatMessagesAdapter;
import app.parse.models.Message;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class MessageUpdateCallback implements SubscriptionHandling.HandleEventCallback {

    public final ChatActivity chatActivity;

    public MessageUpdateCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }


    @Override
    public final void onEvent(ParseQuery query, final ParseObject object) {

        final ChatActivity instance = chatActivity;

        final Message updateMsg = (Message) object;

        if (updateMsg.getFromUserId().equals(instance.currentUser.getObjectId())) {
            Log.v("Parse", "My message updated");
            if (updateMsg.isRead()) {
                ChatMessagesAdapter adapter = instance.messagesAdapter;
                // Linear scan by objectId over the adapter's list. Null entries are skipped, and
                // each match posts a full notify to the UI thread.
                for (int i = 0, count = adapter.messages.size(); i < count; i++) {
                    Message curMsg = adapter.messages.get(i);

                    if (curMsg != null) {
                        // Each cached non-null message must have an objectId, since equals is
                        // called on it.
                        if (curMsg.getObjectId().equals(updateMsg.getObjectId())) {
                            curMsg.setRead(true);
                            adapter.activity.runOnUiThread(() -> adapter.notifyDataSetChanged());
                        }
                    }
                }
            } else {

                // Any update to an own message that is not a read receipt reloads the whole
                // message list.
                instance.loadMessages(Boolean.TRUE);
            }
        }
    }
}
