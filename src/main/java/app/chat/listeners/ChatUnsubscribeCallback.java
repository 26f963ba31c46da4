/*
 * A live query unsubscribe handler that nulls the chat activity's chatSubscription field once the
 * unsubscribe completes; the query passed in is ignored.
 */
package app.chat.listeners;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

// Clears the chat subscription once it is unsubscribed.
public final class ChatUnsubscribeCallback implements SubscriptionHandling.HandleUnsubscribeCallback {

    public final ChatActivity activity;

    public ChatUnsubscribeCallback(ChatActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onUnsubscribe(ParseQuery query) {
        activity.chatSubscription = null;
    }

}
