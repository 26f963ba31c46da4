/*
 * Forwards a tap on the filter showcase's target to the home activity's filterShowCase. It passes
 * the activity's filter view rather than the tapped view.
 */
package app.home.listeners;

public final class FilterShowcaseListener implements app.client.core.modules.showcase.callbacks.ShowcaseActionListener {
    public final com.garmelia.dalite.home.HomeActivity activity;

    public FilterShowcaseListener(com.garmelia.dalite.home.HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShowcaseTargetClicked(android.view.View v) {
        activity.filterShowCase(activity.filterView);
    }
}
