/*
 * Runs after a favorite ChatConversation has been saved. On success it stores the interaction and
 * the favorite state in DialogUtils' shared fields and sends a FAVORITED_YOU notification from
 * fromUser to toUser. Errors are ignored.
 */
package app.listeners;

import app.notifications.NotificationSender;
import app.parse.models.AppUser;
import app.parse.models.ChatConversation;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class FavoriteSaveCallback implements SaveCallback {
    private final ChatConversation interaction;
    private final AppUser fromUser;
    private final AppUser toUser;

    public FavoriteSaveCallback(final ChatConversation interaction, final AppUser fromUser,
                                final AppUser toUser) {
        this.interaction = interaction;
        this.fromUser = fromUser;
        this.toUser = toUser;
    }

    @Override
    public final void done(ParseException e) {
        final ChatConversation interaction = this.interaction;
        final AppUser fromUser = this.fromUser;
        final AppUser toUser = this.toUser;
        if (e == null) {
            // ProfileMoreClickListener reads DialogUtils.isFavorite to label its favorites entry.
            // These fields must therefore be set before the sheet is opened again to show the new
            // state.
            DialogUtils.favoriteInteraction = interaction;
            DialogUtils.isFavorite = true;
            NotificationSender.sendNotification(fromUser, toUser, "FAVORITED_YOU", null);
        }
    }
}
