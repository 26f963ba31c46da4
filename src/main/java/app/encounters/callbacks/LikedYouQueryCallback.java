/*
 * Fills the "liked you" list from an encounter query, or switches the screen to an empty or error
 * state. A non-null result counts as success even when it is empty. Only a null result leads to
 * reading the exception's code.
 */
package app.encounters.callbacks;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.home.encounters.LikedYouActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

import app.listeners.AppUtils;
import app.parse.models.Encounter;

// Shows the users who liked you, or an empty or error state.
public final class LikedYouQueryCallback implements FindCallback<Encounter> {

    public final LikedYouActivity activity;

    public LikedYouQueryCallback(LikedYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(final List<Encounter> objects, ParseException e) {

        // A non-empty result replaces likesList wholesale and notifies the adapter, so no old
        // entries remain.
        if (objects != null) {
            if (objects.size() > 0) {
                activity.likesList.clear();
                activity.likesList.addAll(objects);
                activity.likesAdapter.notifyDataSetChanged();
                activity.showLikesList(true);
            } else {
                activity.showLikesList(false);
                // The empty branch hides the list, clears any earlier entries and shows the empty
                // layout with a crush icon and a no-likes message.
                activity.likesList.clear();
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.listLayout.setVisibility(View.GONE);

                activity.emptyInfoLayout.setVisibility(View.VISIBLE);

                activity.emptyImage.setImageResource(R.drawable.ic_heart_crush);
                activity.emptyTitle.setText(R.string.you_dont_have_any_people_near);
                activity.emptyMessage.setText(R.string.no_one_liked_you);

            }
        } else {

            activity.showLikesList(false);

            // A failed connection shows a connection message. An invalid session token logs the
            // user out and sends them to the welcome screen. Any other error shows its localized
            // message.
            switch (e.getCode()) {

                case ParseException.CONNECTION_FAILED:
                    activity.emptyImage.setImageResource(R.drawable.ic_blocker_large_connection_grey1);
                    activity.emptyTitle.setText(R.string.not_internet_connection);
                    activity.emptyMessage.setText(R.string.settings_no_inte);
                    break;

                case ParseException.INVALID_SESSION_TOKEN:
                    // Logging out before navigating drops the invalid session, so the welcome
                    // screen starts signed out.
                    ParseUser.logOut();
                    AppUtils.goToActivity(activity, WelcomeActivity.class);
                    break;

                default:
                    activity.emptyImage.setImageResource(R.drawable.ic_close);
                    activity.emptyTitle.setText(R.string.error_ocurred);
                    activity.emptyMessage.setText(e.getLocalizedMessage());
                    break;
            }

        }

    }

}
