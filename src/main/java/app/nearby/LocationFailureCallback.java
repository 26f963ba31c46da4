package app.nearby;

public final class LocationFailureCallback implements c.g.b.c.r.g_2 {
    public final NearbyFragment listener;

    public LocationFailureCallback(NearbyFragment listener) {
        this.listener =  listener;
    }

    /**
     * Any failure to read the location leads to the location settings check.
     */
    @Override
    public final void onFailure(Exception e) {
        listener.requestLocationSettings();
    }
}
