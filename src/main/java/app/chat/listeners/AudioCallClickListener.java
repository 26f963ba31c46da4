/*
 * Starts an audio call from the chat screen by first asking Permiso for microphone, storage and
 * camera permissions; ChatMediaPermissionCallback handles the result.
 */
package app.chat.listeners;

import android.view.View;

import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.home.connections.ChatActivity;

import java.util.Objects;

public final class AudioCallClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public AudioCallClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        // Throws a NullPointerException if the listener was built without an activity, before any
        // permission request is made.
        Objects.requireNonNull(activity);
        // Audio, storage and camera are requested together; unlike the storage button,
        // ChatMediaPermissionCallback gets true here.
        Permiso.getInstance().requestPermissions(new ChatMediaPermissionCallback(activity, true), "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }
}
