package app.listeners;

import android.app.Activity;
import android.view.View;

import app.parse.models.AppUser;
import app.parse.models.ChatConversation;
import app.parse.models.Encounter;
import app.parse.models.MatchCreateCallback;
import app.parse.models.Message;

import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * What the profile on screen shows and does: its favourite and block state (one state for every
 * listener) and sending a message.
 */
public final class DialogUtils {
    public static List<AppUser> blockedUsers = new ArrayList<>();
    public static boolean isFavorite;
    public static boolean isBlocked;
    /** The FAVORITE row of the profile on screen while isFavorite. */
    public static ChatConversation favoriteInteraction;

    private DialogUtils() {
    }

    /** Sends text from one user to another; ChatMessageSaveCallback records it in the chats. */
    public static void sendMessage(Activity activity, View view, AppUser from, AppUser to, String text) {
        AppUtils.showLoading(activity, false);
        Message message = new Message();
        message.setMessage(text);
        message.setMessageFile(false);
        message.setFromUser(from);
        message.setFromUserId(from.getObjectId());
        message.setToUser(to);
        message.setToUserId(to.getObjectId());
        message.setRead(false);
        message.saveInBackground(new ChatMessageSaveCallback(activity, view, message));
    }

    /** A like of user that user had already given back is a match, shown on activity. */
    public static void checkMatch(AppUser user, Activity activity) {
        ParseQuery<Encounter> query = Encounter.newQuery();
        query.whereEqualTo("from_user", user);
        query.whereEqualTo("to_user", AppUser.getCurrentUser());
        query.whereEqualTo("liked", "YES");
        query.getFirstInBackground(new MatchCreateCallback(new EncounterHelper.CardSwipeMatchHandler(user, activity), user));
    }
}
