/*
 * Handles the lookup of a visitor entry between two users. If an entry was found, it sets the same
 * users on it again, saves it and notifies through VisitorNotifyCallback. If none exists, it
 * creates a new VISITOR ChatConversation and saves it with VisitorSaveCallback. Any other error is
 * dropped without a save or a notification.
 */
package app.listeners;

import app.parse.models.AppUser;
import app.parse.models.ChatConversation;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class VisitorGetCallback implements GetCallback<ChatConversation> {
    private final AppUser fromUser;
    private final AppUser toUser;

    public VisitorGetCallback(final AppUser fromUser, final AppUser toUser) {
        this.fromUser = fromUser;
        this.toUser = toUser;
    }

    @Override
    public final void done(ChatConversation visitor, ParseException e) {
        final AppUser fromUser = this.fromUser;
        final AppUser toUser = this.toUser;
        if (e == null) {
            // The found entry is saved again rather than left unchanged, so every visit ends in a
            // save followed by a notification.
            visitor.put("fromUser", fromUser);
            visitor.put("toUser", toUser);
            VisitorNotifyCallback callback = new VisitorNotifyCallback(fromUser, toUser);
            visitor.saveInBackground(callback);
        } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            // No existing entry: create a new visitor record
            final ChatConversation newVisitor = new ChatConversation();
            newVisitor.put("fromUser", fromUser);
            newVisitor.put("toUser", toUser);
            // Only the new entry gets its type set here; an existing entry keeps the type it
            // already had.
            newVisitor.put("type", "VISITOR");
            VisitorSaveCallback callback = new VisitorSaveCallback(fromUser, toUser);
            newVisitor.saveInBackground(callback);
        }

    }
}
