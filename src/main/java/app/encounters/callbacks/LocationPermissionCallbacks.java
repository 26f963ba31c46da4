package app.encounters.callbacks;

import android.widget.Toast;

import app.permissions.PermissionHelper;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;

/**
 * Handles the location permission request made when the user has no stored location.
 */
public class LocationPermissionCallbacks implements PermissionHelper.PermissionCallback {
    public final EncountersFragment fragment;

    public LocationPermissionCallbacks(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionRationale(PermissionHelper.PermissionRequest permissionRequest, String... strArr) {
        PermissionHelper.instance.showRationaleDialog(null, Application.c().getBaseContext().getString(R.string.msg_permission_required), null, permissionRequest);
    }

    @Override
    public void onPermissionResult(PermissionHelper.PermissionResult permissionResult) {
        // Granted reads the last known location. Denied replaces the loading view with a location
        // prompt.
        if (permissionResult.isGranted()) {
            fragment.fetchLocation();
        } else {
            Toast.makeText(fragment.getActivity(), Application.c().getBaseContext().getString(R.string.msg_permission_required), Toast.LENGTH_LONG).show();
            // This must run first so the empty view is visible and the loading shimmer stops
            // before the texts are set.
            fragment.setEmptyState(false);
            fragment.imageView.setImageResource(R.drawable.ic_location);
            fragment.titleText.setText(R.string.permission_alert);
            fragment.briefText.setText(R.string.permissin_in_location);
        }
    }
}
