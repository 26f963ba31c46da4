/*
 * Handles the lookup for a returned like after a card swipe. When an encounter is found, it is
 * marked matched, a MATCHED chat conversation from the current user to the matched user is queued,
 * a MATCHES notification is sent, and the mutual attraction screen opens. Last, the current user's
 * own YES like toward the given user is looked up and marked matched through LikeSaveCallback.
 * When nothing is found only a log line results, and other errors show an error message on the
 * handler's activity.
 */
package app.parse.models;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.listeners.AppUtils;
import app.listeners.EncounterHelper.CardSwipeMatchHandler;
import app.notifications.NotificationSender;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.encounters.MutualAttractionActivity;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Objects;

public final class MatchCreateCallback implements GetCallback<Encounter>
{
    /**
     * The user that the second query looks for as to_user in the current user's like.
     */
    public final AppUser user;
    public final Encounter.EncounterMatchListener listener;

    public MatchCreateCallback(Encounter.EncounterMatchListener listener, AppUser user) {
        this.listener = listener;
        this.user = user;
    }

    @Override
    public final void done(Encounter encounter, ParseException e) {
        Encounter.EncounterMatchListener callback = listener;
        AppUser user = this.user;
        if (encounter != null) {
            Log.d("myapp", String.format("encountersModel %s", TextUtils.equals(encounter.getString("liked"), "YES")));
            CardSwipeMatchHandler handler = (CardSwipeMatchHandler) callback;
            Objects.requireNonNull(handler);
            Log.v("CardStackView", "It's a Match");
            // saveEventually queues the change and sends it when a connection is available,
            // without blocking this callback.
            encounter.setMatched(true);
            encounter.saveEventually();
            ParseObject currentUser = AppUser.getCurrentUser();
            AppUser matchedUser = handler.matchedUser;
            ChatConversation conversation = new ChatConversation();
            conversation.put("type", "MESSAGE");
            conversation.initDefaults();
            conversation.setRead(false);
            conversation.put("fromUser", currentUser);
            conversation.setFromUserId(currentUser.getObjectId());
            conversation.put("toUser", matchedUser);
            conversation.setToUserId(matchedUser.getObjectId());
            // The match marker is stored both as the text and as the messageType.
            conversation.put("text", "MATCHED");
            conversation.put("messageType", "MATCHED");
            conversation.saveEventually();
            NotificationSender.sendNotification(AppUser.getCurrentUser(), matchedUser, "MATCHES", null);
            Activity activity = handler.activity;
            Intent intent = new Intent(activity, MutualAttractionActivity.class);
            intent.putExtra("user_object", matchedUser);
            // The intent is built even without an activity, but it is started only when one
            // exists.
            if (activity != null) {
                activity.startActivity(intent);
            }
            // Second lookup: the first YES encounter from the current user to user, which
            // LikeSaveCallback then sets matched as well.
            ParseQuery<Encounter> query = Encounter.newQuery();
            query.whereEqualTo("from_user", (AppUser) ParseUser.getCurrentUser());
            query.whereEqualTo("to_user", user);
            query.whereEqualTo("liked", "YES");
            query.getFirstInBackground(LikeSaveCallback.INSTANCE);
            return;
        }
        Log.d("myapp", "encountersModel is null");
        // No like back (object-not-found) only logs; any other error is shown on the handler's
        // activity. The cast still requires a CardSwipeMatchHandler.
        Activity activity = Objects.requireNonNull((CardSwipeMatchHandler) callback).activity;
        if (e != null && e.getCode() != ParseException.OBJECT_NOT_FOUND && activity != null) {
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}
