/*
 * Permission result handler for the live-following list that reports through the adapter's
 * activity. If every requested permission is granted, it only warns when there is no network;
 * otherwise it shows a permission-required message. Rationale requests show that same message in a
 * dialog.
 */
package app.home.adapters;

import com.garmelia.dalite.R;

import app.listeners.AppUtils;
import com.greysonparrelli.permiso.Permiso;

public class PermissionCallbacks implements Permiso.IOnPermissionResult {

    public final LiveFollowingAdapter fragment;

    public PermissionCallbacks(LiveFollowingAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet result) {

        // When permissions are granted and the network is available, nothing is shown.
        if (result.areAllPermissionsGranted()) {

            if (!AppUtils.isNetworkAvailable(this.fragment.activity)) {

                AppUtils.showMessage(this.fragment.activity, this.fragment.activity.getString(R.string.not_internet_connection), true);
            }
        } else {

            AppUtils.showMessage(this.fragment.activity, this.fragment.activity.getString(R.string.msg_permission_required), true);
        }

    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided request, String... permissions) {
        Permiso.getInstance().showRationaleInDialog(null, this.fragment.activity.getString(R.string.msg_permission_required), null, request);
    }
}
