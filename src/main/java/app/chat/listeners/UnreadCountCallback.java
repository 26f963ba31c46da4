/*
 * Stores a counted result in preferences under COUNTER_MESSAGES and shows it on the fragment's
 * message badge.
 */
package app.chat.listeners;

import com.parse.CountCallback;
import com.parse.ParseException;

public final class UnreadCountCallback implements CountCallback {

    public final ConnectionsFragment fragment;

    public UnreadCountCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(int i, ParseException e) {

        ConnectionsFragment instance = fragment;

        if (e == null) {
            instance.preferenceHelper.putInt("COUNTER_MESSAGES", i);

            instance.setMessageBadge(i);
        } else {
            // On any error, both the stored counter and the badge are reset to 0 rather than
            // keeping the old value.
            instance.preferenceHelper.putInt("COUNTER_MESSAGES", 0);

            instance.setMessageBadge(0);
        }
    }
}
