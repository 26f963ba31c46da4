/*
 * Shows the user's live_followers_counter in the wallet's followers view. It reads the stored
 * field, so it must run after FollowersCountCallback has put the new count.
 */
package app.live.list;

import com.garmelia.dalite.home.live.WalletActivity;

public final class FollowersCountUpdater implements Runnable {
    public final WalletActivity activity;

    public FollowersCountUpdater(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WalletActivity activity = this.activity;
        activity.followersView.setText(String.valueOf(activity.user.getInt("live_followers_counter")));
    }
}
