/*
 * Closes LiveFragment's filter sheet by cancelling it, which also runs any cancel listener, and
 * only when it is showing.
 */
package app.live.list;

import android.view.View;

public final class LiveDeclineClickListener implements View.OnClickListener {

    public final LiveFragment fragment;

    public LiveDeclineClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.filterDialog.isShowing())
            fragment.filterDialog.cancel();
    }
}
