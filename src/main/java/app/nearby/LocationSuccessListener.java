/*
 * After the activity's location task succeeds, asks Permiso for fine and coarse location
 * permission. The answer goes to a ManualLocationPermissionCallback bound to the same activity.
 * The success result object is not read.
 */
package app.nearby;

import com.garmelia.dalite.home.nearby.ManualLocationActivity;

import com.greysonparrelli.permiso.Permiso;

public final class LocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final ManualLocationActivity activity;

    public LocationSuccessListener(ManualLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ManualLocationActivity activity = this.activity;
        Permiso.getInstance().requestPermissions(
                new ManualLocationPermissionCallback(activity),
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }
}
