/*
 * Stores a new device location on the current user as a Parse geopoint and saves it in the
 * background, with LocationSaveCallback getting the result. A null fix makes the screen ask for a
 * location again.
 */
package app.encounters.callbacks;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import com.parse.ParseGeoPoint;

public final class FetchLocationSuccessListener implements OnSuccessListener<Location> {
	public final EncountersFragment screen;

	public FetchLocationSuccessListener(EncountersFragment screen) {
		this.screen = screen;
	}

	@Override public final void onSuccess(Location location) {
		if (location != null) {
			ParseGeoPoint geoPoint = new ParseGeoPoint(
					location.getLatitude(), location.getLongitude());
			screen.currentUser.put("geopoint", geoPoint);
			// The nearby and popular stream queries admit only users with hasGeopoint true.
			screen.currentUser.setHasGeopoint(true);
			screen.currentUser.saveInBackground(new LocationSaveCallback(screen));
		} else {
			screen.requestLocation();
		}
	}
}
