package app.chat.listeners;

import android.app.Activity;

import app.listeners.AppUtils;
import app.listeners.BlankRunnable;
import app.listeners.IdleRunnable;
import app.parse.models.AppUser;
import c.h.a.a_2;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public class ChatMediaPermissionCallback
  implements a_2.b_2
{
  public final ChatActivity chatActivity;
  public final boolean flag;
  
  public ChatMediaPermissionCallback(ChatActivity paramChatActivity, boolean paramBoolean)
  {
    this.chatActivity = paramChatActivity;
    this.flag = paramBoolean;
  }
  
  @Override
  public void a(a_2.c_2 paramRequest, String... paramVarArgs)
  {
    a_2.d.f(null, this.chatActivity.getString(R.string.msg_permission_required), null, paramRequest);
  }
  
  @Override
  public void b(a_2.f_2 paramReport)
  {
    if (paramReport.a())
    {
      if (this.flag) {
        ChatActivity localChatActivity = this.chatActivity;
        AppUser localUser = localChatActivity.user;
        localChatActivity.runOnUiThread(IdleRunnable.INSTANCE);
      } else {
        ChatActivity localChatActivity = this.chatActivity;
        AppUser localUser = localChatActivity.user;
        localChatActivity.runOnUiThread(BlankRunnable.INSTANCE);
      }
    }
    else
    {
      Activity localActivity = this.chatActivity;
      AppUtils.showMessage(localActivity, localActivity.getString(R.string.msg_permission_required), true);
    }
  }
}
