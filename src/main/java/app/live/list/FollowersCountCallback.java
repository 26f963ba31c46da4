/*
 * Receives a follower count from a Parse count query and stores it on the user as
 * live_followers_counter. It saves the user in the background, then posts FollowersCountUpdater to
 * the UI thread to show the count. On error nothing is stored and the displayed count stays as it
 * was.
 */
package app.live.list;

import com.garmelia.dalite.home.live.WalletActivity;
import com.parse.CountCallback;
import com.parse.ParseException;

import java.util.Objects;

public final class FollowersCountCallback implements CountCallback {
    public final WalletActivity activity;

    public FollowersCountCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(int i, ParseException parseException) {
        WalletActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (parseException == null) {
            activity.user.put("live_followers_counter", i);
            activity.user.saveInBackground();
            activity.runOnUiThread(new FollowersCountUpdater(activity));
        }
    }
}
