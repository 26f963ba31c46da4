/*
 * Drives the go-live button that LiveFragment sets up in onCreateView. A tap asks Permiso for the
 * listed permissions, which needs the fragment to have given Permiso its activity first.
 */
package app.live.list;

import android.view.View;

import com.greysonparrelli.permiso.Permiso;

public final class PermissionRequestListener implements View.OnClickListener {

    public final LiveFragment fragment;

    public PermissionRequestListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Requests all three permissions in one call. PermissionCallback receives the outcome.
        Permiso.getInstance().requestPermissions(new PermissionCallback(fragment), "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }
}
