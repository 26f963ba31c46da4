package app.chat.listeners;

import android.view.View;

import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.home.connections.ChatActivity;

import java.util.Objects;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public StoragePermissionClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Storage and camera are requested in one call; the outcome goes to a
        // ChatStoragePermissionCallback bound to this activity.
        Permiso.getInstance().requestPermissions(new ChatStoragePermissionCallback(activity), "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }
}
