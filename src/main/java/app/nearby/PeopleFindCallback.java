/*
 * A Parse find delivers the nearby people to done, which refreshes the fragment's shared list,
 * grid and empty-state views. On success the list is rebuilt as the new people plus ads. On
 * failure the results are hidden and the error code chooses the message or a sign-out.
 */
package app.nearby;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

/** Shows the people found near the user with the ads among them, or an empty or error state. */
public final class PeopleFindCallback implements FindCallback<AppUser> {
    public final NearbyFragment fragment;

    public PeopleFindCallback(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<AppUser> users, ParseException e) {
        NearbyFragment fragment = this.fragment;
        // The pull-to-refresh spinner stops on every outcome, so this comes before the branch.
        fragment.swipeRefresh.setRefreshing(false);
        if (e == null) {
            // The list is replaced, not appended to, so a refresh does not duplicate people.
            // insertAds runs after the people are in so the ads go among the new list.
            fragment.items.clear();
            fragment.items.addAll(users);
            fragment.insertAds();
            fragment.nearbyAdapter.notifyDataSetChanged();
            // Zero users hides the results, and the three views below then show the empty state.
            fragment.showResults(!users.isEmpty());
            if (users.isEmpty()) {
                fragment.iconView.setImageResource(R.drawable.ic_tabbar_encounters_2);
                fragment.titleText.setText(R.string.you_dont_have_any_people_near);
                fragment.briefText.setText(R.string.no_one_found_update);
            }
            return;
        }
        fragment.showResults(false);
        switch (e.getCode()) {
            case ParseException.CONNECTION_FAILED:
                fragment.iconView.setImageResource(R.drawable.ic_zero_connection);
                fragment.titleText.setText(R.string.not_internet_connection);
                fragment.briefText.setText(R.string.settings_no_inte);
                break;
            // With an invalid session the user is logged out and sent to the welcome screen, so no
            // error texts are set.
            case ParseException.INVALID_SESSION_TOKEN:
                ParseUser.logOut();
                AppUtils.goToActivity(fragment.getActivity(), WelcomeActivity.class);
                break;
            default:
                fragment.iconView.setImageResource(R.drawable.ic_close);
                fragment.titleText.setText(R.string.error_ocurred);
                // Any other code shows the server's own message.
                fragment.briefText.setText(e.getLocalizedMessage());
                break;
        }
    }
}
