/*
 * Save callback used after a premium like is sent: when the save succeeds, it marks the given
 * encounter as liked, saves it in the background, and sends the encounter's target a LIKED_YOU
 * notification from the given user.
 */
package app.home.adapters;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.parse.models.AppUser;
import app.parse.models.Encounter;
import app.notifications.NotificationSender;

public final class LikeNotificationSaveCallback implements SaveCallback {

    public final AppUser user;
    public final Encounter match;

    public LikeNotificationSaveCallback(Encounter encounter, AppUser appUser) {
        this.match = encounter;
        this.user = appUser;
    }

    @Override
    public final void done(ParseException e) {
        Encounter encounter = this.match;
        AppUser appUser = this.user;

        // On a failed save nothing happens: the encounter stays unliked and no notification goes
        // out.
        if (e == null) {
            encounter.setLiked(true);
            encounter.saveInBackground();

            NotificationSender.sendNotification(appUser, encounter.getTarget(), "LIKED_YOU", null);
        }
    }
}
