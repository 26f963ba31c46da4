/*
 * Fills WithdrawListActivity with the results of a transactions query. A non-empty result replaces
 * the activity's items and refreshes the adapter. An empty result shows the empty layout with a
 * no-withdrawals message. An error shows the empty layout with a connection message or the
 * exception's message, or logs out on an invalid session. The refresh spinner is stopped after
 * every branch.
 */
package app.live.list;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.AppUtils;
import app.parse.models.Transaction;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.home.live.WithdrawListActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;
import java.util.Objects;

public final class WithdrawListCallback implements FindCallback<Transaction> {
    public final WithdrawListActivity activity;

    public WithdrawListCallback(WithdrawListActivity withdrawListActivity) {
        this.activity = withdrawListActivity;
    }

    @Override
    public final void done(List<Transaction> list, ParseException parseException) {
        WithdrawListActivity withdrawListActivity = this.activity;
        Objects.requireNonNull(withdrawListActivity);
        if (list != null) {
            if (list.size() > 0) {
                // Clearing first makes each load replace the items instead of appending to them.
                withdrawListActivity.items.clear();
                withdrawListActivity.items.addAll(list);
                withdrawListActivity.adapter.notifyDataSetChanged();
                withdrawListActivity.showList(true);
            } else {
                withdrawListActivity.showList(false);
                withdrawListActivity.emptyLayout.setVisibility(View.VISIBLE);
                withdrawListActivity.loadingLayout.setVisibility(View.GONE);
                withdrawListActivity.briefView.setText(R.string.no_withdraw_found);
            }
        } else {
            // A null list means the query failed, so parseException is taken as non-null here.
            withdrawListActivity.showList(false);
            withdrawListActivity.emptyLayout.setVisibility(View.VISIBLE);
            int code = parseException.getCode();
            if (code == ParseException.CONNECTION_FAILED) {
                withdrawListActivity.briefView.setText(R.string.settings_no_inte);
            } else if (code == ParseException.INVALID_SESSION_TOKEN) {
                // An invalid session token ends the session and returns to the welcome screen
                // rather than showing text.
                ParseUser.logOut();
                AppUtils.goToActivity(withdrawListActivity, WelcomeActivity.class);
            } else {
                withdrawListActivity.briefView.setText(parseException.getLocalizedMessage());
            }
        }
        SwipeRefreshLayout swipeRefreshLayout = withdrawListActivity.swipeRefresh;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
