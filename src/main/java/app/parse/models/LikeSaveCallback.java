/*
 * Shared callback that marks a found Encounter as matched and queues its save; lookup errors,
 * including not found, are ignored.
 */
package app.parse.models;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class LikeSaveCallback implements GetCallback<Encounter>
{
    public static final LikeSaveCallback INSTANCE = new LikeSaveCallback();

    @Override
    public final void done(Encounter encounter, ParseException e) {
        if (e == null) {
            encounter.setMatched(true);
            encounter.saveEventually();
        }
    }
}
