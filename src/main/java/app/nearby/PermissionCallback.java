package app.nearby;

import com.garmelia.dalite.R;

import lib.permissions.PermissionHelper;

public class PermissionCallback implements PermissionHelper.PermissionCallbacks {
    public final NearbyFragment fragment;

    public PermissionCallback(NearbyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPermissionsResult(PermissionHelper.PermissionResult permissionResult) {
        if (permissionResult.isGranted()) {
            fragment.requestLastLocation();
            return;
        }
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new PermissionDeniedRunnable(this));
        }
    }

    @Override
    public void onPermissionsDenied(PermissionHelper.PermissionRequest permissionRequest, String... permissions) {
        PermissionHelper.instance.showDeniedDialog(null,
                fragment.getString(R.string.msg_permission_required),
                null, permissionRequest);
    }
}
