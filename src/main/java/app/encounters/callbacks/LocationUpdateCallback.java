/*
 * After the location save succeeds, refetches the current user with the no-op EmptyGetCallback; a
 * failed save skips the refetch and is not reported.
 */
package app.encounters.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

// Refetches the user after the location was saved.
public final class LocationUpdateCallback implements SaveCallback {

    public final LocationUpdatePermissionCallback holder;

    public LocationUpdateCallback(LocationUpdatePermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            holder.fragment.currentUser.fetchIfNeededInBackground(EmptyGetCallback.INSTANCE);
        }
    }

}
