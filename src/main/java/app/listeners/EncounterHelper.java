package app.listeners;

import android.app.Activity;

import app.parse.models.AppUser;
import app.parse.models.Encounter;

/**
 * Listeners of the encounter look-ups in app.parse.models.
 */
public final class EncounterHelper {

    private EncounterHelper() {
    }

    /** Told whether the looked-up like exists (LikeResultCallback). */
    public abstract static class MatchStatusListener implements Encounter.EncounterLikeListener {
        public abstract void onResult(boolean liked);
    }

    /** A like back from matchedUser makes a match, shown on activity (MatchCreateCallback). */
    public static class CardSwipeMatchHandler implements Encounter.EncounterMatchListener {
        public final AppUser matchedUser;
        public final Activity activity;

        public CardSwipeMatchHandler(AppUser matchedUser, Activity activity) {
            this.matchedUser = matchedUser;
            this.activity = activity;
        }
    }
}
