/*
 * The Places fetch result gives the coordinates and the name chosen earlier gives the city. Both
 * are put on the activity's user in a single save.
 */
package app.nearby;

import app.parse.models.AppUser;

import com.garmelia.dalite.home.nearby.ManualLocationActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.parse.ParseGeoPoint;

/** Saves the place chosen as the user's location and city; the screen closes once it is saved. */
public final class PlaceFetchSuccess implements OnSuccessListener<FetchPlaceResponse> {
    public final ManualLocationActivity activity;
    /**
     * This name comes from the caller, not from the fetched place, and it is stored in "location",
     * the column AppUser.getCity reads.
     */
    public final String placeName;

    public PlaceFetchSuccess(ManualLocationActivity activity, String placeName) {
        this.activity = activity;
        this.placeName = placeName;
    }

    @Override
    public final void onSuccess(FetchPlaceResponse response) {
        AppUser user = activity.user;
        LatLng latLng = response.getPlace().getLatLng();
        user.put("geopoint", new ParseGeoPoint(latLng.latitude, latLng.longitude));
        user.setHasGeopoint(true);
        user.put("location", placeName);
        user.saveInBackground(new ManualLocationSaveCallback(activity));
    }
}
