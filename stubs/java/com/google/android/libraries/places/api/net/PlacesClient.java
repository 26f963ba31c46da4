/*
 * Stand-in for Google Places (not served to this build): a search asks Android's Geocoder for the
 * places of that name; a place found by a search can then be fetched by its id.
 */
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacesClient {
    public final Geocoder geocoder;
    private final Map<String, Address> found = new HashMap<>();

    public PlacesClient(Context context) {
        geocoder = new Geocoder(context);
    }

    /**
     * Takes up to five Geocoder results, each with an id counting this client's found addresses: a
     * first search finding two gives 0 and 1, and the next starts at 2.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        final TaskCompletionSource<FindAutocompletePredictionsResponse> result = new TaskCompletionSource<>();
        geocoder.getFromLocationName(request.query, 5, new Geocoder.GeocodeListener() {
            @Override public void onGeocode(List<Address> addresses) {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (Address address : addresses) {
                    String id = String.valueOf(found.size());
                    found.put(id, address);
                    predictions.add(new AutocompletePrediction(id, new Place(address)));
                }
                result.setResult(new FindAutocompletePredictionsResponse(predictions));
            }

            @Override public void onError(String message) {
                result.setException(new Exception(message));
            }
        });
        return result.getTask();
    }

    /**
     * Only ids from this client's own searches resolve here, unlike the SDK's place ids.
     */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Address address = found.get(request.placeId);
        if (address == null) return Tasks.forException(new Exception("No place " + request.placeId));
        return Tasks.forResult(new FetchPlaceResponse(new Place(address)));
    }
}
