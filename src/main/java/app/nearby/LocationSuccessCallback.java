/*
 * Takes the last known location from the fused location task and writes it to the nearby
 * fragment's current user as a geopoint. It also marks location as enabled and saves the user in
 * the background.
 */
package app.nearby;

import android.location.Location;

import com.parse.ParseGeoPoint;

public final class LocationSuccessCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public final NearbyFragment listener;

    public LocationSuccessCallback(NearbyFragment listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object obj) {
        NearbyFragment nearbyFragment = this.listener;
        Location location = (Location) obj;
        // getLastLocation can succeed with null when no fix is cached. That case is sent to
        // requestLocationSettings instead, so the user is prompted to turn location on.
        if (location != null) {
            ParseGeoPoint geoPoint = new ParseGeoPoint(
                    location.getLatitude(), location.getLongitude());
            nearbyFragment.currentUser.put(
                    "geopoint", geoPoint);
            nearbyFragment.currentUser.setLocationEnabled(true);
            nearbyFragment.currentUser.saveInBackground();
        } else nearbyFragment.requestLocationSettings();
    }
}
