/*
 * Clears the fragment's live query subscription handle when the live query client reports the
 * unsubscribe, so the fragment sees that no subscription is active.
 */
package app.live.list;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class UnsubscribeCallback implements SubscriptionHandling.HandleUnsubscribeCallback {
    public final LiveFragment fragment;

    public UnsubscribeCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUnsubscribe(ParseQuery parseQuery) {
        this.fragment.subscriptionHandling = null;
    }
}
