/*
 * A live query unsubscribe handler that nulls the connections fragment's connectionsSubscription
 * field once the unsubscribe completes; the query passed in is ignored.
 */
package app.chat.listeners;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

// Clears the connections subscription once it is unsubscribed.
public final class ChatUnsubscribeFragmentCallback implements SubscriptionHandling.HandleUnsubscribeCallback {

    public final ConnectionsFragment fragment;

    public ChatUnsubscribeFragmentCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnsubscribe(ParseQuery query) {
        fragment.connectionsSubscription = null;
    }

}
