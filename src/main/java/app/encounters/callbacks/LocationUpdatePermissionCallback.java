package app.encounters.callbacks;

import android.location.Location;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.google.android.gms.tasks.Task;
import com.greysonparrelli.permiso.Permiso;

import java.util.Objects;

/**
 * The location permission asked on every create and resume: a grant reads the last known location.
 */
public final class LocationUpdatePermissionCallback implements Permiso.IOnPermissionResult {

    public final EncountersFragment fragment;

    public LocationUpdatePermissionCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided permissionRequest, String... strArr) {
        Permiso.getInstance().showRationaleInDialog(null,
                Application.getInstance().getBaseContext().getString(R.string.msg_permission_required), null, permissionRequest);
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet permissionResult) {
        if (permissionResult.areAllPermissionsGranted()) {
            // The client is created only in onCreateView.
            if (fragment.locationClient == null) {
                return;
            }
            Task<Location> task = fragment.locationClient.getLastLocation();
            task.addOnSuccessListener(Objects.requireNonNull(fragment.getActivity()), new LocationSuccessListener(this));
        }
    }
}
