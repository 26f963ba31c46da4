/*
 * Stand-in for Google Places (not served to this build): a search for places by the text typed.
 */
package com.google.android.libraries.places.api.net;

public final class FindAutocompletePredictionsRequest {
    final String query;

    FindAutocompletePredictionsRequest(String query) {
        this.query = query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query);
        }
    }
}
