/*
 * Live-query handler for a user object. It hands the user to ChatStatusUpdater through
 * runOnUiThread, because the updater sets view text.
 */
package app.chat.listeners;

import app.parse.models.AppUser;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class UserLiveQueryCallback implements SubscriptionHandling.HandleEventCallback {

    public final ChatActivity chatActivity;

    public UserLiveQueryCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onEvent(ParseQuery query, ParseObject object) {

        final ChatActivity instance = chatActivity;

        final AppUser user = (AppUser) object;

        instance.runOnUiThread(new ChatStatusUpdater(instance, user));
    }
}
