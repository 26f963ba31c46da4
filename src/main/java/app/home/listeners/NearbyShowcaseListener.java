/*
 * Records in the home activity's preferences that the Nearby showcase was seen, so
 * BottomNavListener skips it on later Nearby selections.
 */
package app.home.listeners;

public final class NearbyShowcaseListener implements app.client.core.modules.showcase.callbacks.ShowcaseActionListener {
    public final com.garmelia.dalite.home.HomeActivity activity;

    public NearbyShowcaseListener(com.garmelia.dalite.home.HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShowcaseTargetClicked(android.view.View v) {
        activity.preferences.putBoolean("IS_NEARBY_SHOWCASE_SHOWED", true);
    }
}
