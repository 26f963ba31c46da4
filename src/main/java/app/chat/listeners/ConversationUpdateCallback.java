/*
 * Live-query handler that reloads whichever list tab the fragment is showing whenever a
 * conversation event arrives.
 */
package app.chat.listeners;

import app.parse.models.ChatConversation;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class ConversationUpdateCallback implements SubscriptionHandling.HandleEventCallback {

    public final ConnectionsFragment fragment;

    public ConversationUpdateCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ParseQuery query, ParseObject object) {

        ConnectionsFragment instance = fragment;

        ChatConversation chatConversation = (ChatConversation) object;

        // Tab 0 reloads messages and any other tab value reloads favorites. Both loaders get
        // false.
        if (instance.selectedTab == 0) {
            instance.loadMessages(false);
        } else {
            instance.loadFavorites(false);
        }
    }
}
