package app.chat.listeners;

import app.parse.models.ChatConversation;
import c.h.a.a_2;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public class ChatStoragePermissionCallback
  implements a_2.b_2
{
  public final ChatActivity chatActivity;
  
  public ChatStoragePermissionCallback(ChatActivity paramChatActivity)
  {
    this.chatActivity = paramChatActivity;
  }
  
  @Override
  public void a(a_2.c_2 paramRequest, String... paramVarArgs)
  {
    ChatActivity localChatActivity = this.chatActivity;
    a_2.d.f(null, localChatActivity.getString(R.string.msg_permission_required), localChatActivity.getString(R.string.ok), paramRequest);
  }
  
  @Override
  public void b(a_2.f_2 paramReport)
  {
    if (paramReport.a())
    {
      ChatActivity localChatActivity = this.chatActivity;
      ChatConversation localConversation = ChatActivity.CONVERSATION;
      localChatActivity.loadPhotos();
    }
    else
    {
      ChatActivity localChatActivity;
      if (paramReport.c("android.permission.WRITE_EXTERNAL_STORAGE"))
      {
        localChatActivity = this.chatActivity;
        localChatActivity.runOnUiThread(new MissingStorageRunnable(this));
      }
      else if (paramReport.c("android.permission.READ_EXTERNAL_STORAGE"))
      {
        localChatActivity = this.chatActivity;
        localChatActivity.runOnUiThread(new PermissionDeniedRunnable(this));
      }
      else if (paramReport.c("android.permission.CAMERA"))
      {
        localChatActivity = this.chatActivity;
        localChatActivity.runOnUiThread(new MissingCameraPermissionRunnable(this));
      }
      else
      {
        localChatActivity = this.chatActivity;
        localChatActivity.runOnUiThread(new MissingPermissionRunnable(this));
      }
    }
  }
}
