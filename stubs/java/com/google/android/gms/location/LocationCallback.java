/*
 * Stand-in for Google Play services location: told of the locations a client's updates bring.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
