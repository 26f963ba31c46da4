/*
 * After a save succeeds, looks up the encounter the target user sent to the current user and hands
 * the first match to MarkSeenCallback. A failed save leads to nothing further.
 */
package app.encounters.callbacks;

import app.parse.models.AppUser;
import app.parse.models.Encounter;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

public final class PassSaveCallback implements SaveCallback {
	public final EncountersFragment screen;
	public final AppUser targetUser;

	public PassSaveCallback(EncountersFragment screen, AppUser targetUser) {
		this.screen = screen;
		this.targetUser = targetUser;
	}

	@Override public final void done(ParseException e) {
		if (e == null) {
			ParseQuery<Encounter> q = Encounter.newQuery();
			// The encounter looked up is the one received: from_user is the target and to_user is
			// the current user.
			q.whereEqualTo("from_user", targetUser);
			q.whereEqualTo("to_user", screen.currentUser);
			q.getFirstInBackground(MarkSeenCallback.INSTANCE);
		}
	}
}
