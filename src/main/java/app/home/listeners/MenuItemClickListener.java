/*
 * Opens a secondary screen for the menu key given at construction. NEAR_BY and CONNECTIONS open
 * the popularity screen, ENCOUNTERS opens the liked-you screen, MY_PROFILE opens settings and
 * STREAMING opens the wallet.
 */
package app.home.listeners;

import app.listeners.AppUtils;
import app.chat.listeners.ConnectionsFragment;
import app.encounters.callbacks.EncountersFragment;
import app.live.list.LiveFragment;
import app.nearby.NearbyFragment;
import app.profile.listeners.MyProfileFragment;

public final class MenuItemClickListener implements android.view.View.OnClickListener {
    public final com.garmelia.dalite.home.HomeActivity activity;
    /**
     * Fixed when the listener is created, so one instance serves a single menu entry for its whole
     * lifetime.
     */
    public final String menuKey;

    public MenuItemClickListener(com.garmelia.dalite.home.HomeActivity activity, String menuKey) {
        this.activity = activity;
        this.menuKey = menuKey;
    }

    @Override
    public final void onClick(android.view.View view) {
        // This is a string switch, so a null menuKey throws NullPointerException. Any key not
        // listed falls through without opening anything.
        switch (menuKey) {
            case "NEAR_BY":
                new NearbyFragment();
                AppUtils.openActivity(activity, com.garmelia.dalite.home.popularity.PopularityActivity.class);
                break;
            case "ENCOUNTERS":
                new EncountersFragment();
                AppUtils.openActivity(activity, com.garmelia.dalite.home.encounters.LikedYouActivity.class);
                break;
            case "MY_PROFILE":
                new MyProfileFragment();
                AppUtils.openActivity(activity, com.garmelia.dalite.home.settings.SettingsActivity.class);
                break;
            case "CONNECTIONS":
                new ConnectionsFragment();
                AppUtils.openActivity(activity, com.garmelia.dalite.home.popularity.PopularityActivity.class);
                break;
            case "STREAMING":
                new LiveFragment();
                AppUtils.openActivity(activity, com.garmelia.dalite.home.live.WalletActivity.class);
                break;
        }
    }
}
