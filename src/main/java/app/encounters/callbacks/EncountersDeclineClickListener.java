/*
 * Closes the filter sheet without saving anything. Values that the range and gender listeners
 * already put on the user stay on that local object.
 */
package app.encounters.callbacks;

import android.view.View;

public final class EncountersDeclineClickListener implements View.OnClickListener {
    public final EncountersFragment fragment;

    public EncountersDeclineClickListener(EncountersFragment encountersFragment) {
        fragment = encountersFragment;
    }

    @Override
    public final void onClick(View view) {
        EncountersFragment encountersFragment = fragment;
        if (encountersFragment.filterDialog.isShowing()) {
            encountersFragment.filterDialog.cancel();
        }
    }
}
