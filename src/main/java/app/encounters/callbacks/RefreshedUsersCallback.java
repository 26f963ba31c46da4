/*
 * Replaces the card list with a fetched list of users and notifies the adapter, keeping the same
 * list object that the adapter holds.
 */
package app.encounters.callbacks;

import app.parse.models.AppUser;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class RefreshedUsersCallback implements FindCallback {
    public final EncountersFragment fragment;

    public RefreshedUsersCallback(EncountersFragment encountersFragment) {
        fragment = encountersFragment;
    }

    @Override
    public final void done(Object obj, Throwable th) {
        List<AppUser> list = (List) obj;
        ParseException parseException = (ParseException) th;
        EncountersFragment encountersFragment = fragment;
        // A null or empty result, including one that comes with an error, leaves the current cards
        // in place. The exception itself is never read.
        if (list != null && list.size() > 0) {
            encountersFragment.cards.clear();
            encountersFragment.cards.addAll(list);
            encountersFragment.adapter.notifyDataSetChanged();
        }
    }
}
