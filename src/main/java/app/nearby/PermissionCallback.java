/*
 * Receives the result of the location permission request that NearbyFragment.query makes when the
 * user has no geopoint. If both permissions are granted, it reads the last location. Otherwise, if
 * the fragment is still attached, a PermissionDeniedRunnable shows the denied state on the UI
 * thread.
 */
package app.nearby;

import com.garmelia.dalite.R;

import com.greysonparrelli.permiso.Permiso;

public class PermissionCallback implements Permiso.IOnPermissionResult {
    public final NearbyFragment fragment;

    public PermissionCallback(NearbyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPermissionResult(Permiso.ResultSet permissionResult) {
        if (permissionResult.areAllPermissionsGranted()) {
            fragment.requestLastLocation();
            return;
        }
        // isAdded guards getActivity, which is null once the fragment is detached.
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new PermissionDeniedRunnable(this));
        }
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided permissionRequest, String... permissions) {
        // The rationale dialog shows msg_permission_required and continues the request through
        // permissionRequest.
        Permiso.getInstance().showRationaleInDialog(null,
                fragment.getString(R.string.msg_permission_required),
                null, permissionRequest);
    }
}
