/*
 * Reacts to the end of a save: on failure it fills the fragment's image and texts with location
 * and retry resources, and on success it starts a background fetch of the fragment's current user.
 */
package app.encounters.callbacks;

import com.garmelia.dalite.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

// Refetches the user after saving, or shows the failure state.
public final class LocationSaveCallback implements SaveCallback {

    public final EncountersFragment fragment;

    public LocationSaveCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException e) {
        if (e != null) {
            fragment.setEmptyState(false);
            fragment.imageView.setImageResource(R.drawable.ic_location);
            fragment.titleText.setText(R.string.permission_alert);
            fragment.briefText.setText(R.string.faailed_try_again);
        } else {
            // The fetch result goes to ProfileFetchCallback, which is given this same fragment.
            fragment.currentUser.fetchIfNeededInBackground(new ProfileFetchCallback(fragment));
        }
    }

}
