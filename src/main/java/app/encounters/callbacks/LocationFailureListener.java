/*
 * When the last-known location lookup fails, this checks the device location settings through
 * requestLocation, whose success calls fetchLocation again.
 */
package app.encounters.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

public final class LocationFailureListener implements OnFailureListener {
    public final EncountersFragment fragment;

    public LocationFailureListener(EncountersFragment encountersFragment) {
        fragment = encountersFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        fragment.requestLocation();
    }
}
