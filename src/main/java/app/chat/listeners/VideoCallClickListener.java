package app.chat.listeners;

import android.view.View;

import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.home.connections.ChatActivity;

import java.util.Objects;

public final class VideoCallClickListener
  implements View.OnClickListener
{
  public final ChatActivity chatActivity;
  
  public VideoCallClickListener(ChatActivity paramChatActivity)
  {
    this.chatActivity = paramChatActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ChatActivity localChatActivity = this.chatActivity;
    Objects.requireNonNull(localChatActivity);
    Permiso.getInstance().requestPermissions(new ChatMediaPermissionCallback(localChatActivity, false), new String[] { "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA" });
  }
}
