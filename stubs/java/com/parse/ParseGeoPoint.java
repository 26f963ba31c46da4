// Working replacement for the Parse Android SDK's ParseGeoPoint, written for this app: a latitude and
// longitude, sent to Parse's REST API as {"__type":"GeoPoint"}.
package com.parse;

public class ParseGeoPoint {
    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * Latitude and longitude are fixed once this stub is built, unlike the Parse SDK's
     * ParseGeoPoint, which also has a no-argument constructor and setLatitude and setLongitude.
     */
    private final double latitude;
    private final double longitude;

    public ParseGeoPoint(double latitude, double longitude) {
        if (latitude > 90.0 || latitude < -90.0) {
            throw new IllegalArgumentException("Latitude must be within the range (-90.0, 90.0).");
        }
        if (longitude > 180.0 || longitude < -180.0) {
            throw new IllegalArgumentException("Longitude must be within the range (-180.0, 180.0).");
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Great-circle distance (haversine). */
    public double distanceInRadiansTo(ParseGeoPoint point) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(point.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(point.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(Math.max(0, 1 - a)));
    }

    public double distanceInKilometersTo(ParseGeoPoint point) {
        return distanceInRadiansTo(point) * EARTH_RADIUS_KM;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParseGeoPoint)) return false;
        ParseGeoPoint p = (ParseGeoPoint) o;
        return p.latitude == latitude && p.longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "ParseGeoPoint[" + latitude + "," + longitude + "]";
    }
}
