/*
 * Restarts the encounters search once the current user fetch completes. It shows loading, empties
 * the cards and fetches encounters, and EncounterSearchCallback turns that result into the nearby
 * query.
 */
package app.encounters.callbacks;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.parse.models.AppUser;
import app.parse.models.Encounter;

// Reloads the encounters once the user is fetched.
public final class ProfileFetchCallback implements GetCallback<AppUser> {

    public final EncountersFragment fragment;

    public ProfileFetchCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(AppUser object, ParseException e) {
        // The fetched object and any error are ignored, so the reload runs either way.
        fragment.showLoading();
        fragment.cards.clear();
        Encounter.fetchEncounters(fragment.currentUser, new EncounterSearchCallback(fragment));
    }

}
