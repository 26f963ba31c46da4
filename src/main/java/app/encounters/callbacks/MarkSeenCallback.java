/*
 * Callback for a fetch of one encounter that, when the fetch succeeds, flags the encounter as seen
 * and queues a save through saveEventually.
 */
package app.encounters.callbacks;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.parse.models.Encounter;

// Marks the fetched encounter and saves it when possible.
public final class MarkSeenCallback implements GetCallback<Encounter> {

    /**
     * The class has no fields, so one shared instance serves every fetch.
     */
    public static final MarkSeenCallback INSTANCE = new MarkSeenCallback();

    @Override
    public void done(Encounter object, ParseException e) {
        if (e == null) {
            object.setSeen(true);
            object.saveEventually();
        }
    }

}
