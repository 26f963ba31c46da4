/*
 * Handles the result of the nearby live-streams query for LiveFragment. A non-empty result
 * replaces the fragment's stream list and refreshes its adapter. An empty result clears the list
 * and shows the empty layout with a no-nearby message. An error shows a connection or generic
 * error message, or logs out on an invalid session. The pull-to-refresh spinner is stopped on
 * every path.
 */
package app.live.list;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.AppUtils;
import app.parse.models.Streaming;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;
import java.util.Objects;

public final class NearbyResultCallback implements FindCallback<Streaming> {
    public final LiveFragment fragment;

    public NearbyResultCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(List<Streaming> list, ParseException parseException) {
        LiveFragment liveFragment = this.fragment;
        Objects.requireNonNull(liveFragment);
        if (list != null) {
            if (list.size() > 0) {
                // Clearing before adding makes each result replace the list rather than append to
                // it.
                liveFragment.streams.clear();
                liveFragment.streams.addAll(list);
                liveFragment.adapter.notifyDataSetChanged();
                liveFragment.setEmptyState(true);
            } else {
                liveFragment.setEmptyState(false);
                liveFragment.streams.clear();
                liveFragment.emptyLayout.setVisibility(View.VISIBLE);
                liveFragment.loadingView.setVisibility(View.GONE);
                liveFragment.emptyView.setVisibility(View.VISIBLE);
                liveFragment.iconView.setImageResource(R.drawable.ic_tabbar_live);
                liveFragment.titleText.setText(R.string.you_dont_have_any_nearby);
                liveFragment.briefText.setText(R.string.you_dont_have_any_nearby_explain);
            }
            // The spinner is stopped whether or not rows came back.
            SwipeRefreshLayout swipeRefreshLayout = liveFragment.refreshLayout;
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            // A null list means the query failed, so parseException is read as non-null from here
            // on.
            liveFragment.setEmptyState(false);
            int code = parseException.getCode();
            if (code == ParseException.CONNECTION_FAILED) {
                liveFragment.iconView.setImageResource(R.drawable.ic_blocker_large_connection_grey1);
                liveFragment.titleText.setText(R.string.not_internet_connection);
                liveFragment.briefText.setText(R.string.settings_no_inte);
            } else if (code == ParseException.INVALID_SESSION_TOKEN) {
                // An invalid session token logs the user out and sends them to the welcome screen
                // instead of showing an error.
                ParseUser.logOut();
                AppUtils.goToActivity(liveFragment.getActivity(), WelcomeActivity.class);
            } else {
                liveFragment.iconView.setImageResource(R.drawable.ic_close);
                liveFragment.titleText.setText(R.string.error_ocurred);
                // Any other error shows the exception's own localized message as the detail text.
                liveFragment.briefText.setText(parseException.getLocalizedMessage());
            }
            SwipeRefreshLayout swipeRefreshLayout2 = liveFragment.refreshLayout;
            if (swipeRefreshLayout2.isRefreshing()) {
                swipeRefreshLayout2.setRefreshing(false);
            }
        }
    }
}
