/*
 * Save callback used by VisitorGetCallback when a new visitor entry is created. Once the save
 * succeeds it sends a VISITOR notification from sender to receiver; a failed save sends nothing.
 */
package app.listeners;

import app.notifications.NotificationSender;
import app.parse.models.AppUser;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class VisitorSaveCallback implements SaveCallback {
    private final AppUser sender;
    private final AppUser receiver;

    public VisitorSaveCallback(final AppUser sender, final AppUser receiver) {
        this.sender = sender;
        this.receiver = receiver;
    }

    @Override
    public final void done(ParseException e) {
        final AppUser sender = this.sender;
        final AppUser receiver = this.receiver;
        if (e == null) NotificationSender.sendNotification(sender, receiver, "VISITOR", null);
    }
}
