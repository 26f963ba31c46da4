/*
 * Deletes the encounter found by the rewind query in onCardRewound. One shared, stateless INSTANCE
 * serves every call.
 */
package app.encounters.callbacks;

import app.parse.models.Encounter;
import com.parse.GetCallback;
import com.parse.ParseException;

public final class DeleteSwipeCallback implements GetCallback {

    public static final DeleteSwipeCallback INSTANCE = new DeleteSwipeCallback();

    @Override
    public final void done(Object obj, Throwable th) {
        Encounter encounter = (Encounter) obj;
        ParseException e = (ParseException) th;
        // A failed lookup, including the case where no encounter matches, deletes nothing.
        // deleteEventually queues the delete in Parse until the server can be reached.
        if (e == null) {
            encounter.deleteEventually();
        }
    }
}
