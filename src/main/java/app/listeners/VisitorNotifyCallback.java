/*
 * Save callback used after an existing visitor entry is saved again. On success it sends a VISITOR
 * notification from sender to receiver; on failure it does nothing.
 */
package app.listeners;

import app.notifications.NotificationSender;
import app.parse.models.AppUser;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class VisitorNotifyCallback implements SaveCallback {
    private final AppUser sender;
    private final AppUser receiver;

    public VisitorNotifyCallback(final AppUser sender, final AppUser receiver) {
        this.sender = sender;
        this.receiver = receiver;
    }

    @Override
    public final void done(ParseException e) {
        final AppUser sender = this.sender;
        final AppUser receiver = this.receiver;
        // The body matches VisitorSaveCallback.
        if (e == null) NotificationSender.sendNotification(sender, receiver, "VISITOR", null);
    }
}
