package app.facebook.photos;

import com.garmelia.dalite.R;

/**
 * Runnable that ends the fragment's loading state through the permission callback and shows the
 * general missing-permission text in the fragment's message view.
 */
public final class MissingPermissionMessage implements Runnable {
    public final FaceCheckFragment.PermissionCallback holder;

    public MissingPermissionMessage(FaceCheckFragment.PermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.fragment.setLoading(false, false);
        this.holder.fragment.message.setText(R.string.missing_per);
    }
}
