/*
 * Shows the denied-permission state for the nearby fragment, reached through its
 * PermissionCallback. It shows a long toast, then switches the empty view to the location icon and
 * the permission texts. It touches views, so it is run on the UI thread.
 */
package app.nearby;

import android.widget.Toast;

import com.garmelia.dalite.R;

public final class PermissionDeniedRunnable implements Runnable {
    public final PermissionCallback permissionCallback;

    public PermissionDeniedRunnable(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public final void run() {
        PermissionCallback callback = this.permissionCallback;
        Toast.makeText(callback.fragment.getActivity(), callback.fragment.getString(R.string.msg_permission_required),
                Toast.LENGTH_LONG).show();
        // showResults(false) shows the empty message and hides the spinner and the list before the
        // texts are changed.
        callback.fragment.showResults(false);
        callback.fragment.iconView.setImageResource(R.drawable.ic_location);
        callback.fragment.titleText.setText(R.string.permission_alert);
        callback.fragment.briefText.setText(R.string.permissin_in_location);
    }
}
