package app.chat.listeners;

import com.garmelia.dalite.R;

/**
 * Shown when storage permission is refused: hides both media views and puts the missing-permission
 * message in the info text.
 */
public final class PermissionDeniedRunnable implements Runnable {
    public final ChatStoragePermissionCallback holder;

    public PermissionDeniedRunnable(ChatStoragePermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ChatStoragePermissionCallback holder = this.holder;
        holder.chatActivity.setLoading(false, false);
        holder.chatActivity.statusText.setText(R.string.missing_per_whrite_storage);
    }
}
