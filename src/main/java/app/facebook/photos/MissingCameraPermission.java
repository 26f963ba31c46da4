package app.facebook.photos;

import com.garmelia.dalite.R;

/**
 * Runnable for a missing camera permission: it ends the fragment's loading state and puts the
 * missing-camera text into its message view.
 */
public final class MissingCameraPermission implements Runnable {
    public final FaceCheckFragment.PermissionCallback holder;

    public MissingCameraPermission(FaceCheckFragment.PermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.fragment.setLoading(false, false);
        this.holder.fragment.message.setText(R.string.missing_per_camera);
    }
}
