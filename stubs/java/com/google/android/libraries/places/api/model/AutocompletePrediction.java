/*
 * Stand-in for Google Places (not served to this build): one place a search found.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final Place place;

    public AutocompletePrediction(String placeId, Place place) {
        this.placeId = placeId;
        this.place = place;
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * Both text getters ignore the style, which the SDK sets on the text matching the query.
     */
    public SpannableString getPrimaryText(CharacterStyle style) {
        return new SpannableString(place.getName());
    }

    public SpannableString getFullText(CharacterStyle style) {
        return new SpannableString(place.getAddress());
    }
}
