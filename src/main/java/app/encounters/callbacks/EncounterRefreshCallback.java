/*
 * Runs after the current user's encounters load and queries up to 100 candidate users, passing
 * them to RefreshedUsersCallback. Candidates must have a location, avatar and birthday and fall
 * within the user's age range and distance. The user, anyone who blocked them, anyone they blocked
 * and anyone already encountered are excluded. On a fetch error no query is made.
 */
package app.encounters.callbacks;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import app.parse.models.AppUser;
import app.parse.models.Encounter;

// Builds the nearby users query, leaving out users already found in the encounters.
public final class EncounterRefreshCallback implements FindCallback<Encounter> {

    public final EncountersFragment fragment;

    public EncounterRefreshCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<Encounter> encounters, ParseException e) {
        if (e == null) {
            // Despite its name, this list holds only the current user; the "blockedUsers" filter
            // below drops anyone whose own block list names them.
            List<ParseUser> blockedUsers = new ArrayList<>();
            blockedUsers.add(fragment.currentUser);

            ParseQuery matchQuery = AppUser.getUserQuery();

            matchQuery.whereNotEqualTo("objectId", fragment.currentUser.getObjectId());
            matchQuery.whereEqualTo("hasGeopoint", true);
            matchQuery.whereExists("avatar");
            matchQuery.whereExists("birthday");
            matchQuery.whereGreaterThanOrEqualTo("age", fragment.currentUser.getMinAge());
            matchQuery.whereLessThanOrEqualTo("age", fragment.currentUser.getMaxAge());
            matchQuery.whereNotEqualTo("privacyAlmostInvisible", true);
            matchQuery.whereNotContainedIn("blockedUsers", blockedUsers);
            matchQuery.whereNotEqualTo("activationStatus", true);

            // Collects the ids to exclude: first the users the current user blocked, then each
            // encounter target. The contains checks store each id once, so a blocked user who was
            // also encountered appears a single time.
            ArrayList<String> usersList = new ArrayList<>();

            if (fragment.currentUser.getBlockedUsers() != null) {
                if (fragment.currentUser.getBlockedUsers().size() > 0) {
                    for (AppUser users : fragment.currentUser.getBlockedUsers()) {
                        if (!usersList.contains(users.getObjectId())) {
                            usersList.add(users.getObjectId());
                        }
                    }
                }
            }

            // The radius comes from the user's max distance setting, in kilometers, around their
            // saved geopoint.
            matchQuery.whereWithinKilometers("geopoint", fragment.currentUser.getGeoPoint(), fragment.currentUser.getMaxDistance());

            // The value "both" skips the gender filter; any other value must equal the candidate's
            // gender.
            if (!fragment.currentUser.getPreferredGender().equals("both")) {
                matchQuery.whereEqualTo("gender", fragment.currentUser.getPreferredGender());
            }

            matchQuery.setLimit(100);

            if (encounters != null) {

                if (encounters.size() > 0) {

                    for (Encounter encounter : encounters) {
                        if (!usersList.contains(encounter.getToUser().getObjectId())) {
                            usersList.add(encounter.getToUser().getObjectId());
                        }
                    }

                }

            }

            matchQuery.whereNotContainedIn("objectId", usersList);

            matchQuery.findInBackground(new RefreshedUsersCallback(fragment));

        }
    }

}
