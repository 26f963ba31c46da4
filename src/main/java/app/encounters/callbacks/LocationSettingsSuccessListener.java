/*
 * Continues the location path once the device settings pass the check in requestLocation, by
 * asking fetchLocation for the last known location. It is registered tied to the activity.
 */
package app.encounters.callbacks;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final EncountersFragment fragment;

    public LocationSettingsSuccessListener(EncountersFragment encountersFragment) {
        fragment = encountersFragment;
    }

    @Override
    public final void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        fragment.fetchLocation();
    }
}
