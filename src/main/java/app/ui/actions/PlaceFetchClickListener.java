/*
 * Fetches details for a tapped place suggestion on the manual-location screen. It shows loading
 * and asks the Places client for the place's id, name, address and coordinates. The result goes to
 * PlaceFetchSuccess with the suggestion's name, or to PlaceFetchError. The adapter's activity must
 * be a ManualLocationActivity.
 */
package app.ui.actions;

import android.view.View;

import app.listeners.AppUtils;
import app.nearby.PlaceFetchError;
import app.nearby.PlaceFetchSuccess;
import app.parse.items.PlaceResult;

import com.garmelia.dalite.home.nearby.ManualLocationActivity;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;

import java.util.Arrays;

public final class PlaceFetchClickListener implements View.OnClickListener {

	public final PlacesAdapter adapter;
	public final PlaceResult place;


	public PlaceFetchClickListener(PlacesAdapter adapter, PlaceResult place) {
		this.adapter = adapter;
		this.place = place;
	}


	@Override
	public final void onClick(View view) {
		final String placeId = place.id;
		// The name is taken from the suggestion here and passed to PlaceFetchSuccess separately
		// from the fetched Place.
		final String placeName = place.name;

		ManualLocationActivity activity = (ManualLocationActivity) adapter.activity;

		// Display loading dialog
		AppUtils.showLoading(activity, false);

		// Construct a FetchPlaceRequest with the fields to return.
		FetchPlaceRequest request = FetchPlaceRequest.builder(placeId,
				Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)).build();

		// Call fetchPlace() to get more details about the place.
		activity.placesClient.fetchPlace(request)
				.addOnSuccessListener(new PlaceFetchSuccess(activity, placeName))
				.addOnFailureListener(new PlaceFetchError(activity));
	}

}
