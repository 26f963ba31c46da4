/*
 * Stand-in for Google Places (not served to this build): a place, as Android's Geocoder gives it.
 */
package com.google.android.libraries.places.api.model;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    private final Address address;

    public Place(Address address) {
        this.address = address;
    }

    public String getName() {
        return address.getFeatureName();
    }

    public String getAddress() {
        return address.getAddressLine(0);
    }

    public LatLng getLatLng() {
        return new LatLng(address.getLatitude(), address.getLongitude());
    }

    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }
}
