/*
 * Handles the outcome of a Permiso permission request made from LiveFragment. When a rationale is
 * needed, it shows the permission-required text in a dialog and hands Permiso's rationale callback
 * to it. LiveActivity is started only if every requested permission was granted. Any denial shows
 * the same text as an error message.
 */
package app.live.list;

import app.listeners.AppUtils;
import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.live.LiveActivity;

public class PermissionCallback implements Permiso.IOnPermissionResult {
    public final LiveFragment fragment;

    public PermissionCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided rationale, String... permissions) {
        Permiso.getInstance().showRationaleInDialog(null, this.fragment.getString(R.string.msg_permission_required), null, rationale);
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet result) {
        if (result.areAllPermissionsGranted()) {
            AppUtils.startActivity(fragment.getActivity(), LiveActivity.class);
        } else {
            AppUtils.showMessage(fragment.getActivity(), fragment.getActivity().getString(R.string.msg_permission_required), true);
        }
    }
}
