/*
 * Drives place search on ManualLocationActivity: each text change clears the list and asks the
 * Places client for autocomplete predictions, and this same object receives the success or
 * failure. As used here, setViewState takes whether a search is pending, then whether there are
 * rows to show.
 */
package app.core.main.home.nearby;

import android.text.Editable;

import app.parse.items.PlaceResult;
import app.ui.actions.SimpleTextWatcher;

import com.garmelia.dalite.home.nearby.ManualLocationActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

/**
 * Searches the places named by the text typed and lists them; an empty text clears the list.
 */
public class PlaceSearchWatcher extends SimpleTextWatcher
        implements OnSuccessListener<FindAutocompletePredictionsResponse>, OnFailureListener {
    public final ManualLocationActivity activity;

    public PlaceSearchWatcher(ManualLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // The old rows go on every change, before the new query, so results for earlier text do
        // not linger while it runs.
        activity.places.clear();
        activity.adapter.notifyDataSetChanged();
        // Blank or whitespace-only text sends no request and leaves the list empty.
        if (text.toString().trim().isEmpty()) {
            activity.setViewState(false, false);
            return;
        }
        activity.setViewState(true, false);
        activity.placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder()
                .setQuery(text.toString()).build())
                .addOnSuccessListener(this)
                .addOnFailureListener(this);
    }

    @Override
    public void onSuccess(FindAutocompletePredictionsResponse response) {
        // Cleared again so each reply replaces the list, even if another reply already filled it.
        activity.places.clear();
        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            PlaceResult place = new PlaceResult();
            place.id = prediction.getPlaceId();
            // Passing null to getPrimaryText and getFullText yields the text without highlight
            // styling; the primary text becomes the name and the full text the address.
            place.name = prediction.getPrimaryText(null).toString();
            place.address = prediction.getFullText(null).toString();
            activity.places.add(place);
        }
        activity.adapter.notifyDataSetChanged();
        activity.setViewState(false, !activity.places.isEmpty());
    }

    @Override
    public void onFailure(Exception e) {
        activity.setViewState(false, false);
    }
}
