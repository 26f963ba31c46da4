/*
 * Reacts to an encounter count by setting the home toolbar to the crush icon, the filters icon and
 * the "ENCOUNTERS" title, and making it visible.
 */
package app.encounters.callbacks;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.parse.CountCallback;
import com.parse.ParseException;

// Updates the home toolbar after counting.
public final class EncountersCountCallback implements CountCallback {

    public final EncountersFragment fragment;

    public EncountersCountCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(int count, ParseException e) {
        // Both branches run the same toolbar setup, so the count's outcome, including an error,
        // does not change what is shown.
        if (e == null && count > 0) {
            // isAdded guards the cast of getActivity to HomeActivity, since a detached fragment
            // has no activity when the count finishes.
            if (fragment.isAdded()) {
                ((HomeActivity) fragment.getActivity()).setupToolbar(R.drawable.ic_heart_crush, R.drawable.filters, "ENCOUNTERS");
                ((HomeActivity) fragment.getActivity()).setToolbarVisible(true);
            }
        } else {
            if (fragment.isAdded()) {
                ((HomeActivity) fragment.getActivity()).setupToolbar(R.drawable.ic_heart_crush, R.drawable.filters, "ENCOUNTERS");
                ((HomeActivity) fragment.getActivity()).setToolbarVisible(true);
            }
        }
    }

}
