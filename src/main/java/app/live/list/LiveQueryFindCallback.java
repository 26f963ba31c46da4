/*
 * Receives the Following tab's results from LiveFragment.loadFollowing and updates that fragment's
 * list, adapter and empty-state views. A non-null list counts as success: non-empty results
 * replace the shared streams list, and an empty one clears it and shows the no-favorites message.
 * A null list counts as failure, and the ParseException code picks what to show. Every branch
 * stops the refresh spinner if it is running.
 */
package app.live.list;

import android.view.View;

import app.listeners.AppUtils;
import app.parse.models.Streaming;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

public final class LiveQueryFindCallback implements FindCallback<Streaming> {

    public final LiveFragment fragment;

    public LiveQueryFindCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(List<Streaming> list, ParseException e) {
        if (list != null) {
            if (list.size() > 0) {
                // Clears and refills the list the adapter holds rather than replacing it, then
                // notifies the adapter so the grid redraws.
                fragment.streams.clear();
                fragment.streams.addAll(list);
                fragment.adapter.notifyDataSetChanged();
                // true hides the empty layout and the loading view, since there are results to
                // show.
                fragment.setEmptyState(true);
            } else {
                // Clears the list and forces the empty layout and message visible, then fills in
                // the no-favorites icon and texts.
                fragment.setEmptyState(false);
                fragment.streams.clear();
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.loadingView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);

                fragment.iconView.setImageResource(R.drawable.ic_tabbar_live);
                fragment.titleText.setText(R.string.you_dont_have_any_favorites);
                fragment.briefText.setText(R.string.you_dont_have_any_favorites_explain);
            }

            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
        } else {
            // Shows the empty message in place of the grid; the lines below pick its icon and text
            // from the error code.
            fragment.setEmptyState(false);

            if (e.getCode() == ParseException.CONNECTION_FAILED/*100*/) {
                fragment.iconView.setImageResource(R.drawable.ic_blocker_large_connection_grey1);
                fragment.titleText.setText(R.string.not_internet_connection);
                fragment.briefText.setText(R.string.settings_no_inte);
            } else if (e.getCode() == ParseException.INVALID_SESSION_TOKEN/*209*/) {
                // remove user logged in
                ParseUser.logOut();
                // After logout the screen moves to WelcomeActivity, so no error text is set in
                // this case.
                AppUtils.goToActivity(fragment.getActivity(), WelcomeActivity.class);
            } else {
                fragment.iconView.setImageResource(R.drawable.ic_close);
                fragment.titleText.setText(R.string.error_ocurred);
                // Any other error shows the exception's own localized message.
                fragment.briefText.setText(e.getLocalizedMessage());
            }

            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
        }
    }
}
