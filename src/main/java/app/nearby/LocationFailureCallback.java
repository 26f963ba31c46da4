/*
 * Treats any failure of the fragment's location task as a reason to check device location
 * settings, via requestLocationSettings.
 */
package app.nearby;

public final class LocationFailureCallback implements com.google.android.gms.tasks.OnFailureListener {
    public final NearbyFragment listener;

    public LocationFailureCallback(NearbyFragment listener) {
        this.listener =  listener;
    }

    @Override
    public final void onFailure(Exception e) {
        listener.requestLocationSettings();
    }
}
