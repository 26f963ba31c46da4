/*
 * Starts a video call from the chat screen by first asking Permiso for microphone, storage and
 * camera permissions.
 */
package app.chat.listeners;

import android.view.View;

import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.home.connections.ChatActivity;

import java.util.Objects;

public final class VideoCallClickListener
  implements View.OnClickListener
{
  public final ChatActivity chatActivity;
  
  public VideoCallClickListener(ChatActivity chatActivity)
  {
    this.chatActivity = chatActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    ChatActivity chatActivity = this.chatActivity;
    Objects.requireNonNull(chatActivity);
    // It asks for the same three permissions as the audio button but passes false to
    // ChatMediaPermissionCallback, where the audio button passes true.
    Permiso.getInstance().requestPermissions(new ChatMediaPermissionCallback(chatActivity, false), new String[] { "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA" });
  }
}
