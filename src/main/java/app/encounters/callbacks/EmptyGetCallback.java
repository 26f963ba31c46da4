/*
 * A no-op fetch callback that holds no state, so the single shared INSTANCE serves every caller,
 * such as the refetch after a location save.
 */
package app.encounters.callbacks;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.parse.models.AppUser;

// Ignores the fetch result.
public final class EmptyGetCallback implements GetCallback<AppUser> {

    public static final EmptyGetCallback INSTANCE = new EmptyGetCallback();

    @Override
    public void done(AppUser object, ParseException e) {

    }

}
