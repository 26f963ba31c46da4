package app.nearby;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/** Once the location settings pass, the last location is read again. */
public final class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final NearbyFragment fragment;

    public LocationSettingsSuccessListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(LocationSettingsResponse response) {
        fragment.requestLastLocation();
    }
}
