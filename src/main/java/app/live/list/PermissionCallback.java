package app.live.list;

import app.listeners.AppUtils;
import permissions.PermissionHelper;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.live.LiveActivity;

public class PermissionCallback implements PermissionHelper.ResultListener {
    public final LiveFragment fragment;

    public PermissionCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRationale(PermissionHelper.Rationale rationale, String... permissions) {
        PermissionHelper.dialogs.showRationale(null, this.fragment.getString(R.string.msg_permission_required), null, rationale);
    }

    @Override
    public void onResult(PermissionHelper.Result result) {
        if (result.isGranted()) {
            AppUtils.startActivity(fragment.getActivity(), LiveActivity.class);
        } else {
            AppUtils.showMessage(fragment.getActivity(), fragment.getActivity().getString(R.string.msg_permission_required), true);
        }
    }
}
