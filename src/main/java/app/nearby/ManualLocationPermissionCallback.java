/*
 * Permiso calls onPermissionResult, and on a grant the same object is registered as the success
 * listener for the last-location request, so onSuccess always runs after the permission was
 * granted. Both callbacks work on the activity's shared user and locationClient. The loading
 * indicator is turned on before the lookup and turned off here only on the no-location path; after
 * a save starts, ManualLocationSaveCallback takes over.
 */
package app.nearby;

import android.location.Location;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.nearby.ManualLocationActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseGeoPoint;

/**
 * With the location permission, the device's last location is saved as the user's location and
 * the screen closes once it is saved. Without it, or with no location known, the screen stays
 * open with a message.
 */
public final class ManualLocationPermissionCallback implements Permiso.IOnPermissionResult, OnSuccessListener<Location> {
    public final ManualLocationActivity activity;

    public ManualLocationPermissionCallback(ManualLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet permissionResult) {
        if (permissionResult.areAllPermissionsGranted()) {
            AppUtils.showLoading(activity, false);
            // Passing the activity scopes the listener to it, so the Task API drops it at the
            // activity's onStop and onSuccess does not reach a stopped screen.
            activity.locationClient.getLastLocation().addOnSuccessListener(activity, this);
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.msg_permission_required), true);
        }
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided permissionRequest, String... permissions) {
        // The permissionRequest handle is passed on so that Permiso can continue the request once
        // the user has seen the rationale.
        Permiso.getInstance().showRationaleInDialog(null,
                activity.getString(R.string.msg_permission_required), null, permissionRequest);
    }

    @Override
    public void onSuccess(Location location) {
        // The fused provider returns null when no fix is cached. No save follows, so the loading
        // indicator shown at the grant must be hidden here.
        if (location == null) {
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.loca_n_found), true);
            return;
        }
        AppUser user = activity.user;
        user.put("geopoint", new ParseGeoPoint(location.getLatitude(), location.getLongitude()));
        // The hasGeopoint flag is set together with the point so the two columns agree.
        user.setHasGeopoint(true);
        user.saveInBackground(new ManualLocationSaveCallback(activity));
    }
}
