package app.nearby;

/** Shows the grid's new contents once the ads are among the people. */
public final class NotifyAdapterRunnable implements Runnable {
    public final NearbyFragment fragment;

    public NotifyAdapterRunnable(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.nearbyAdapter.notifyDataSetChanged();
    }
}
