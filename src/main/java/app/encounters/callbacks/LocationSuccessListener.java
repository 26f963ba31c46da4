/*
 * Receives the device's last known location, stores it on the current user as a geopoint and saves
 * the user. This is what lets the nearby query's hasGeopoint and geopoint filters match this user.
 */
package app.encounters.callbacks;

import android.location.Location;

import com.parse.ParseGeoPoint;

// Saves the last known location to the user.
public final class LocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    public final LocationUpdatePermissionCallback holder;

    public LocationSuccessListener(LocationUpdatePermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        // A null location means none is known yet, and nothing is written or saved.
        if (location != null) {

            ParseGeoPoint userLocation = new ParseGeoPoint(location.getLatitude(), location.getLongitude());

            holder.fragment.currentUser.put("geopoint", userLocation);
            holder.fragment.currentUser.setHasGeopoint(true);
            holder.fragment.currentUser.saveInBackground(new LocationUpdateCallback(holder));
        }
    }

}
