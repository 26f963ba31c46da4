/*
 * Handles the location permission request made when the user has no geo point. A granted result
 * fetches the last location; anything else shows why the screen is empty.
 */
package app.encounters.callbacks;

import android.widget.Toast;

import com.greysonparrelli.permiso.Permiso;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;

public class MissingLocationPermissionCallback implements Permiso.IOnPermissionResult {
    public final EncountersFragment fragment;

    public MissingLocationPermissionCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided permissionRequest, String... strArr) {
        // Permiso shows the permission-required message in a dialog and continues the request
        // through permissionRequest.
        Permiso.getInstance().showRationaleInDialog(null, Application.getInstance().getBaseContext().getString(R.string.msg_permission_required), null, permissionRequest);
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet permissionResult) {
        // Both fine and coarse location must be granted. Granting only coarse takes the else
        // branch.
        if (permissionResult.areAllPermissionsGranted()) {
            fragment.fetchLocation();
        } else {
            Toast.makeText(fragment.getActivity(), Application.getInstance().getBaseContext().getString(R.string.msg_permission_required), Toast.LENGTH_LONG).show();
            // false shows the message view, whose image and texts are then set to the permission
            // notice.
            fragment.setEmptyState(false);
            fragment.imageView.setImageResource(R.drawable.ic_location);
            fragment.titleText.setText(R.string.permission_alert);
            fragment.briefText.setText(R.string.permissin_in_location);
        }
    }
}
