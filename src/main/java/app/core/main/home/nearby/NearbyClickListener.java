package app.core.main.home.nearby;

import android.view.View;

import com.garmelia.dalite.home.nearby.ManualLocationActivity;

/**
 * "People nearby": uses the device's own position, once the location settings are checked.
 */
public final class NearbyClickListener implements View.OnClickListener {
    public final ManualLocationActivity activity;

    public NearbyClickListener(ManualLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ManualLocationActivity.checkLocationSettings(activity);
    }
}
