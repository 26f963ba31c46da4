package app.chat.listeners;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class LiveQueryUnsubscribeHandler implements SubscriptionHandling.HandleUnsubscribeCallback {
    public final ChatActivity activity;

    public LiveQueryUnsubscribeHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnsubscribe(ParseQuery query) {
        // Drops the activity's reference once the live query reports the subscription as ended.
        activity.chatSubscription = null;
    }
}
