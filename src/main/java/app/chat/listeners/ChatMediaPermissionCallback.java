package app.chat.listeners;

import android.app.Activity;

import app.listeners.AppUtils;
import app.listeners.BlankRunnable;
import app.listeners.IdleRunnable;
import app.parse.models.AppUser;
import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public class ChatMediaPermissionCallback
  implements Permiso.IOnPermissionResult
{
  public final ChatActivity chatActivity;
  public final boolean flag;
  
  public ChatMediaPermissionCallback(ChatActivity paramChatActivity, boolean paramBoolean)
  {
    this.chatActivity = paramChatActivity;
    this.flag = paramBoolean;
  }
  
  @Override
  public void onRationaleRequested(Permiso.IOnRationaleProvided paramRequest, String... paramVarArgs)
  {
    Permiso.getInstance().showRationaleInDialog(null, this.chatActivity.getString(R.string.msg_permission_required), null, paramRequest);
  }
  
  @Override
  public void onPermissionResult(Permiso.ResultSet paramReport)
  {
    if (paramReport.areAllPermissionsGranted())
    {
      if (this.flag) {
        ChatActivity localChatActivity = this.chatActivity;
        AppUser localUser = localChatActivity.otherUser;
        localChatActivity.runOnUiThread(IdleRunnable.INSTANCE);
      } else {
        ChatActivity localChatActivity = this.chatActivity;
        AppUser localUser = localChatActivity.otherUser;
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
