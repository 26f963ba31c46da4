package app.nearby;

import app.parse.models.AppUser;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.Collections;
import java.util.List;

/**
 * Fills the spotlight row with the users found, after the user's own header when it is there.
 * On an error the row stays as it is.
 */
public final class SpotlightFindCallback implements FindCallback<AppUser> {
    public final NearbyFragment fragment;

    public SpotlightFindCallback(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<AppUser> users, ParseException e) {
        if (e != null) return;
        fragment.spotlightUsers.retainAll(Collections.singletonList(fragment.currentUser));
        fragment.spotlightUsers.addAll(users);
        fragment.spotlightAdapter.notifyDataSetChanged();
    }
}
