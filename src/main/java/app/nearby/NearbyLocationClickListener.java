package app.nearby;

import android.app.Activity;
import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.nearby.ManualLocationActivity;

/** The filter sheet's location: closes the sheet and opens the screen to choose a place. */
public final class NearbyLocationClickListener implements View.OnClickListener {
    public final NearbyFragment fragment;
    public final Activity activity;

    public NearbyLocationClickListener(NearbyFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.filterDialog.isShowing()) {
            fragment.filterDialog.cancel();
        }
        AppUtils.openActivity(activity, ManualLocationActivity.class);
    }
}
