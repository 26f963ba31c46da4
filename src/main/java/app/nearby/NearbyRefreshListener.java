package app.nearby;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh: searches the people near the user again. */
public final class NearbyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NearbyFragment fragment;

    public NearbyRefreshListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.query(fragment.currentUser);
    }
}
