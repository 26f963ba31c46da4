/*
 * Puts the home screen's connection error banner into a connecting state, then starts a fresh
 * access check on the checker's executor. An AccessStateListener bound to the same activity
 * receives the outcome.
 */
package app.home.listeners;

import com.garmelia.dalite.R;

public final class ConnectionRetryRunnable implements Runnable {
    public final com.garmelia.dalite.home.HomeActivity activity;

    public ConnectionRetryRunnable(com.garmelia.dalite.home.HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The banner and its connecting texts are set before the check is queued, so they are on
        // screen before the background check starts.
        activity.connectionErrorView.setVisibility(android.view.View.VISIBLE);
        activity.connectionErrorTitle.setText(activity.getString(R.string.network_connecting));
        activity.connectionErrorDescription.setText(activity.getString(R.string.connecting_internet_description));
        app.client.core.modules.network.AccessChecker access = activity.accessChecker;
        AccessStateListener listener = new AccessStateListener(activity);
        // check access again in the background
        access.executor.execute(new app.client.core.modules.network.AccessCheckTask(access, listener));
    }
}
