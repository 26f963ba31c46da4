/*
 * Closes the nearby filter dialog without saving the user or showing a new nearby screen, unlike
 * the apply listener.
 */
package app.nearby;

import android.view.View;

public final class NearbyDeclineClickListener implements View.OnClickListener {
    public final NearbyFragment fragment;

    public NearbyDeclineClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cancels only while showing, so a repeated tap does nothing.
        if (fragment.filterDialog.isShowing()) {
            fragment.filterDialog.cancel();
        }
    }
}
