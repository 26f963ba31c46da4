/*
 * Persists the activity count from a Parse count query under the "COUNTER_ACTIVITY" preference and
 * shows the same number on the connections fragment's badge.
 */
package app.chat.listeners;

import com.parse.CountCallback;
import com.parse.ParseException;

// Stores the activity counter and updates the badge.
public final class ActivityCounterCallback implements CountCallback {

    public final ConnectionsFragment fragment;

    public ActivityCounterCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(int count, ParseException e) {
        if (e == null) {
            fragment.preferenceHelper.putInt("COUNTER_ACTIVITY", count);
            fragment.setActivityBadge(count);
        } else {
            // On any query error the stored value and the badge are both reset to 0, so a count
            // from an earlier run is not kept.
            fragment.preferenceHelper.putInt("COUNTER_ACTIVITY", 0);
            fragment.setActivityBadge(0);
        }
    }

}
