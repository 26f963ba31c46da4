package app.facebook.photos;

import com.garmelia.dalite.R;

/**
 * Runnable with the same effect as MissingWriteStoragePermission: it ends the fragment's loading
 * state and shows the write-storage permission text in the fragment's message view.
 */
public final class MissingWriteStoragePermissionAlt implements Runnable {
    public final FaceCheckFragment.PermissionCallback holder;

    public MissingWriteStoragePermissionAlt(FaceCheckFragment.PermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.fragment.setLoading(false, false);
        this.holder.fragment.message.setText(R.string.missing_per_whrite_storage);
    }
}
