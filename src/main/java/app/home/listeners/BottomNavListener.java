/*
 * Maps a bottom-navigation selection in the home activity to the fragment it shows. Each selection
 * creates a fresh fragment instance and hands it, with its tag, to the activity's showFragment.
 * The Nearby item can also open a one-time showcase, whose target listener records that the
 * showcase was seen.
 */
package app.home.listeners;

import com.garmelia.dalite.R;

public final class BottomNavListener implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The hosting screen. Its showFragment, preferences and filterView are all used below.
     */
    public final com.garmelia.dalite.home.HomeActivity activity;

    public BottomNavListener(com.garmelia.dalite.home.HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(android.view.MenuItem item) {
        // Returning true tells the bar to show the item as selected. An id not listed falls
        // through to false, so the bar keeps its current selection.
        switch (item.getItemId()) {
            case R.id.action_encounters:
                activity.showFragment(new app.encounters.callbacks.EncountersFragment(), app.encounters.callbacks.EncountersFragment.TAG);
                return true;
            case R.id.action_near_by:
                activity.showFragment(new app.nearby.NearbyFragment(), app.nearby.NearbyFragment.TAG);
                // The first time, a showcase tells about Nearby; a tap on its target marks it seen.
                if (!activity.preferences.getBoolean("IS_NEARBY_SHOWCASE_SHOWED"))
                    app.client.core.modules.showcase.ShowcaseView.show(activity, activity.filterView,
                            activity.getString(R.string.showcase_nearby), new NearbyShowcaseListener(activity), null);
                return true;
            case R.id.action_my_streaming:
                activity.showFragment(new app.live.list.LiveFragment(), app.live.list.LiveFragment.TAG);
                return true;
            case R.id.action_chatting:
                activity.showFragment(new app.chat.listeners.ConnectionsFragment(), app.chat.listeners.ConnectionsFragment.TAG);
                return true;
            case R.id.action_my_profile:
                activity.showFragment(new app.profile.listeners.MyProfileFragment(), app.profile.listeners.MyProfileFragment.TAG);
                return true;
        }
        return false;
    }
}
