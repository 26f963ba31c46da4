/*
 * Follow-up to a saved like swipe. On success it logs, sends a LIKED_YOU notification from sender
 * to receiver and calls DialogUtils.checkMatch with the receiver and the activity. On failure it
 * only logs the exception.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;

import app.notifications.NotificationSender;
import app.parse.models.AppUser;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class MatchSaveCallback implements SaveCallback {
    private final AppUser sender;
    private final AppUser receiver;
    private final Activity activity;

    public MatchSaveCallback(final AppUser sender, final AppUser receiver, final Activity activity) {
        this.sender = sender;
        this.receiver = receiver;
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        final AppUser sender = this.sender;
        final AppUser receiver = this.receiver;
        final Activity activity = this.activity;
        if (e == null) {
            Log.d("CardStackView", "saveMatch");
            NotificationSender.sendNotification(sender, receiver, "LIKED_YOU", null);
            // The notification goes out before the match check, so the receiver hears of the like
            // whatever checkMatch finds.
            DialogUtils.checkMatch(receiver, activity);
        } else {
            Log.d("CardStackView:saveMatch", e.toString());
        }
    }
}
