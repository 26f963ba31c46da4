/*
 * Runs after a like is saved. It sends a CRUSH notification when the like came from swipeRight and
 * LIKED_YOU otherwise, updates the daily crush ad counter for crush swipes, and then checks for a
 * match.
 */
package app.encounters.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.listeners.AppUtils;
import app.listeners.DialogUtils;
import app.notifications.NotificationSender;
import app.parse.models.AppUser;
import common.helpers.ParseUtils;

import java.util.Date;

public final class LikeSaveCallback implements SaveCallback {
    public final EncountersFragment fragment;
    public final AppUser likedUser;

    public LikeSaveCallback(EncountersFragment encountersFragment, AppUser appUser) {
        fragment = encountersFragment;
        likedUser = appUser;
    }

    @Override
    public final void done(ParseException e) {
        EncountersFragment encountersFragment = fragment;
        AppUser likedUser = this.likedUser;
        // On a failed save nothing is sent and the fragment's flags are left as they were.
        if (e == null) {
            // Only swipeRight sets swipeInProgress, so a right drag made by hand reaches the else
            // branch.
            if (encountersFragment.swipeInProgress) {
                // A crush is notified once; the next like is a plain one again.
                encountersFragment.swipeInProgress = false;
                NotificationSender.sendNotification(encountersFragment.currentUser, likedUser, "CRUSH", null);

                // ProfileSaveCallback calls swipeRight(false), so its like sends CRUSH but leaves
                // the counter alone.
                if (encountersFragment.crushSwipe) {
                    encountersFragment.crushSwipe = false;
                    // Counts crush ads per day, restarting the counter on a new day
                    if (encountersFragment.currentUser.getCrushAdsDate() != null && AppUtils.isToday(encountersFragment.currentUser.getCrushAdsDate())) {
                        // Example: a counter of 2 dated today passes 1 to ParseUtils.increment. A
                        // date from yesterday, or no date, resets the date to now and the counter
                        // to 1.
                        AppUser appUser = encountersFragment.currentUser;
                        ParseUtils.increment(1, appUser, "crush_ads_counter");
                    } else {
                        encountersFragment.currentUser.put("crush_ads_date", new Date());
                        encountersFragment.currentUser.put("crush_ads_counter", 1);
                    }
                    // Saved in the background with no callback, so a failed save goes unreported.
                    encountersFragment.currentUser.saveInBackground();
                }
            } else {
                NotificationSender.sendNotification(encountersFragment.currentUser, likedUser, "LIKED_YOU", null);
            }
            // The match check runs for both crush and normal likes.
            DialogUtils.checkMatch(likedUser, encountersFragment.getActivity());
        }
    }
}
