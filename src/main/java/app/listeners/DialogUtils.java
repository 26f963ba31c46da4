/*
 * Keeps static state for the single profile sheet on screen and builds that sheet. showProfile
 * fills the views from the user. For a non-preview sheet it also resets isBlocked from the current
 * user's blocked list and starts two background lookups whose callbacks take over the favourite
 * and visitor handling. The fields are static, so opening another sheet overwrites the earlier
 * sheet's state, and AppUtils.onDialogCanceled clears the favourite and block fields. sendMessage
 * and checkMatch each start one background save or query and leave the outcome to their callbacks.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.parse.models.AppUser;
import app.parse.models.ChatConversation;
import app.parse.models.Encounter;
import app.parse.models.FavoriteFetchCallback;
import app.parse.models.MatchCreateCallback;
import app.parse.models.Message;

import com.garmelia.dalite.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the profile on screen shows and does: its favourite and block state (one state for every
 * listener) and sending a message.
 */
public final class DialogUtils {
    /**
     * Replaced on every non-preview showProfile, and a missing list becomes an empty one, so it is
     * never null.
     */
    public static List<AppUser> blockedUsers = new ArrayList<>();
    public static boolean isFavorite;
    /**
     * True when the user on the latest non-preview sheet appears in blockedUsers, compared by
     * object id.
     */
    public static boolean isBlocked;
    /** The FAVORITE row of the profile on screen while isFavorite. */
    public static ChatConversation favoriteInteraction;

    private DialogUtils() {
    }

    /**
     * Shows user's profile in a sheet: photo, name and age, the profile texts, and for another
     * user (preview false) like, more and a message, and the visit is recorded.
     */
    public static void showProfile(Activity activity, AppUser user, boolean preview) {
        AppUser me = AppUser.getCurrentUser();
        BottomSheetDialog dialog = new BottomSheetDialog(activity, 0);
        dialog.setContentView(R.layout.include_user_profile);
        ImageView photo = dialog.findViewById(R.id.profile_photo);
        AppUtils.loadAvatar(user, photo);
        // Tapping the photo opens the photo viewer at position 0.
        photo.setOnClickListener(new OpenPhotosClickListener(activity, user, 0));
        ((TextView) dialog.findViewById(R.id.name_age)).setText(String.format(Locale.US, "%s, %d", user.getName(), user.getInt("age")));
        // The basic info line is the gender text, plus " · city" only when the city is non-empty;
        // a female user with an empty city shows the gender text alone.
        String place = AppUtils.getBasicInfoSecondary(user);
        ((TextView) dialog.findViewById(R.id.basic_info)).setText(AppUtils.getBasicInfoPrimary(user) + (android.text.TextUtils.isEmpty(place) ? "" : " · " + place));
        ((TextView) dialog.findViewById(R.id.about_me)).setText(user.getAboutMe());
        ((TextView) dialog.findViewById(R.id.profile_details)).setText(AppUtils.getRelationshipText(user) + "\n" + AppUtils.getSexualityText(user)
                + "\n" + AppUtils.getBodyTypeText(user) + "\n" + AppUtils.getLivingText(user) + "\n" + AppUtils.getHeightText(user));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogCancelListener(dialog, activity, user));
        View messageLayout = dialog.findViewById(R.id.message_layout);
        // A preview hides the actions and the message field and starts no lookups, so the static
        // fields keep whatever an earlier sheet left in them.
        if (preview) {
            dialog.findViewById(R.id.profile_actions).setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
        } else {
            // A null blocked list is treated as empty, so the loop below finds no match.
            blockedUsers = me.getBlockedUsers() == null ? new ArrayList<>() : me.getBlockedUsers();
            // The flag is reset first because it is shared, and |= keeps it true once any id
            // matches; for example, blocked ids [a, b] checked against b give true.
            isBlocked = false;
            for (AppUser blocked : blockedUsers) {
                isBlocked |= blocked.getObjectId().equals(user.getObjectId());
            }
            // Finds the first FAVORITE conversation from the current user to this user;
            // ProfileFavoriteHandler sets isFavorite and favoriteInteraction from the result.
            ChatConversation.getQuery().whereEqualTo("fromUser", me).whereEqualTo("toUser", user).whereEqualTo("type", "FAVORITE")
                    .getFirstInBackground(new FavoriteFetchCallback(new ProfileFavoriteHandler()));
            // Finds an existing VISITOR conversation from the current user to this user;
            // VisitorGetCallback receives both users along with the result.
            ChatConversation.getQuery().whereEqualTo("fromUser", me).whereEqualTo("toUser", user).whereEqualTo("type", "VISITOR")
                    .getFirstInBackground(new VisitorGetCallback(me, user));
            ImageView like = dialog.findViewById(R.id.like);
            like.setOnClickListener(new LikeClickListener(me, user, activity, like));
            dialog.findViewById(R.id.more).setOnClickListener(new ProfileMoreClickListener(activity, me, user));
            dialog.findViewById(R.id.send).setOnClickListener(new SendMessageClickListener(
                    (AppCompatEditText) dialog.findViewById(R.id.message_field), activity, messageLayout, me, user));
        }
        // The lookups run in the background, so the sheet can appear before the favourite state is
        // set.
        dialog.show();
    }

    /** Sends text from one user to another; ChatMessageSaveCallback records it in the chats. */
    public static void sendMessage(Activity activity, View view, AppUser from, AppUser to, String text) {
        // The user cannot cancel this spinner, so it stays up until AppUtils.hideLoading is
        // called.
        AppUtils.showLoading(activity, false);
        Message message = new Message();
        message.setMessage(text);
        // Stored as a text message, not a file, and unread, with both user pointers and their
        // object ids set.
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
        // Looks for a like in the other direction: an encounter from user to the current user
        // whose liked value is the string YES.
        ParseQuery<Encounter> query = Encounter.newQuery();
        query.whereEqualTo("from_user", user);
        query.whereEqualTo("to_user", AppUser.getCurrentUser());
        query.whereEqualTo("liked", "YES");
        // MatchCreateCallback receives a handler holding user and activity, which is how a match
        // gets shown.
        query.getFirstInBackground(new MatchCreateCallback(new EncounterHelper.CardSwipeMatchHandler(user, activity), user));
    }
}
