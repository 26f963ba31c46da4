/*
 * Stand-in for Google Play services location: the device's location settings satisfy the request.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
