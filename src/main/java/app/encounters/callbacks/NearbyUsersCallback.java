/*
 * Shows the results of the nearby user query as cards on the encounters fragment, or an empty or
 * error state. A non-null list counts as success even when it is empty. Only a null list leads to
 * reading the exception's code.
 */
package app.encounters.callbacks;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

// Shows the nearby users, or an empty or error state.
public final class NearbyUsersCallback implements FindCallback<AppUser> {

    public final EncountersFragment fragment;

    public NearbyUsersCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(final List<AppUser> objects, ParseException e) {

        if (objects != null) {
            if (objects.size() > 0) {
                // The cards are replaced rather than appended, and the adapter is notified, so the
                // stack holds only the latest result.
                fragment.cards.clear();
                fragment.cards.addAll(objects);
                fragment.adapter.notifyDataSetChanged();
                fragment.setEmptyState(true);
            } else {
                // With no matches, the cards are cleared and the empty layout shows the encounters
                // icon with a no-one-found message.
                fragment.setEmptyState(false);
                fragment.cards.clear();
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.imageView.setImageResource(R.drawable.ic_tabbar_encounters_2);
                fragment.titleText.setText(R.string.you_dont_have_any_people_near);
                fragment.briefText.setText(R.string.no_one_found_update);
            }
        } else {

            fragment.setEmptyState(false);

            // A connection failure shows a connection message. An invalid session token logs the
            // user out and goes to the welcome screen. Other errors show their localized message.
            switch (e.getCode()) {

                case ParseException.CONNECTION_FAILED:
                    fragment.imageView.setImageResource(R.drawable.ic_zero_connection);
                    fragment.titleText.setText(R.string.not_internet_connection);
                    fragment.briefText.setText(R.string.settings_no_inte);
                    break;

                case ParseException.INVALID_SESSION_TOKEN:
                    ParseUser.logOut();
                    AppUtils.goToActivity(fragment.getActivity(), WelcomeActivity.class);
                    break;

                default:
                    fragment.imageView.setImageResource(R.drawable.ic_close);
                    fragment.titleText.setText(R.string.error_ocurred);
                    fragment.briefText.setText(e.getLocalizedMessage());
                    break;
            }

        }

    }

}
