package app.encounters.callbacks;

import android.location.Location;

import c.g.b.c.r.h_2;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.SaveCallback;

public final class LocationSuccessListener2 implements h_2 {
	public final EncountersFragment screen;

	public LocationSuccessListener2(EncountersFragment screen) {
		this.screen = screen;
	}

	@Override public final void onSuccess(Object location) {
		EncountersFragment screen = this.screen;
		// A null result means no location was available, so the screen handles that case instead.
		if (location != null) {
			Location location2 = (Location) location;
			ParseGeoPoint geoPoint = new ParseGeoPoint(
					location2.getLatitude(), location2.getLongitude());
			// geopoint and hasGeopoint are set together because the nearby query filters on both.
			screen.currentUser.put("geopoint", geoPoint);
			screen.currentUser.setHasGeopoint(true);
			ParseObject object = screen.currentUser;
			SaveCallback callback = new LocationPermissionCallback(screen);
			object.saveInBackground(callback);
		} else {
			screen.onLocationUnavailable();
		}
	}
}
