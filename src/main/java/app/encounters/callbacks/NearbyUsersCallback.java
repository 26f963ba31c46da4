package app.encounters.callbacks;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

import app.listeners.AppUtils;

// Shows the nearby users, or an empty or error state.
public final class NearbyUsersCallback implements FindCallback {

    public final EncountersFragment fragment;

    public NearbyUsersCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(final List objects, ParseException e) {

        if (objects != null) {
            if (objects.size() > 0) {
                fragment.nearbyUsers.clear();
                fragment.nearbyUsers.addAll(objects);
                fragment.usersAdapter.notifyDataSetChanged();
                fragment.showResults(true);
            } else {
                fragment.showResults(false);
                fragment.nearbyUsers.clear();
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyInfoLayout.setVisibility(View.VISIBLE);
                fragment.emptyImage.setImageResource(R.drawable.ic_tabbar_encounters_2);
                fragment.emptyTitle.setText(R.string.you_dont_have_any_people_near);
                fragment.emptyMessage.setText(R.string.no_one_found_update);
            }
        } else {

            fragment.showResults(false);

            switch (e.getCode()) {

                case ParseException.CONNECTION_FAILED:
                    fragment.emptyImage.setImageResource(R.drawable.ic_zero_connection);
                    fragment.emptyTitle.setText(R.string.not_internet_connection);
                    fragment.emptyMessage.setText(R.string.settings_no_inte);
                    break;

                case ParseException.INVALID_SESSION_TOKEN:
                    ParseUser.logOut();
                    AppUtils.goToActivity(fragment.getActivity(), WelcomeActivity.class);
                    break;

                default:
                    fragment.emptyImage.setImageResource(R.drawable.ic_close);
                    fragment.emptyTitle.setText(R.string.error_ocurred);
                    fragment.emptyMessage.setText(e.getLocalizedMessage());
                    break;
            }

        }

    }

}
