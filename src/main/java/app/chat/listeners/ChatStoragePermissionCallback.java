package app.chat.listeners;

import app.parse.models.ChatConversation;
import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public class ChatStoragePermissionCallback
  implements Permiso.IOnPermissionResult
{
  public final ChatActivity chatActivity;
  
  public ChatStoragePermissionCallback(ChatActivity paramChatActivity)
  {
    this.chatActivity = paramChatActivity;
  }
  
  @Override
  public void onRationaleRequested(Permiso.IOnRationaleProvided paramRequest, String... paramVarArgs)
  {
    ChatActivity localChatActivity = this.chatActivity;
    Permiso.getInstance().showRationaleInDialog(null, localChatActivity.getString(R.string.msg_permission_required), localChatActivity.getString(R.string.ok), paramRequest);
  }
  
  @Override
  public void onPermissionResult(Permiso.ResultSet paramReport)
  {
    if (paramReport.areAllPermissionsGranted())
    {
      ChatActivity localChatActivity = this.chatActivity;
      ChatConversation localConversation = ChatActivity.CONVERSATION;
      localChatActivity.loadPhotos();
    }
    else
    {
      ChatActivity localChatActivity;
      if (paramReport.isPermissionPermanentlyDenied("android.permission.WRITE_EXTERNAL_STORAGE"))
      {
        localChatActivity = this.chatActivity;
        localChatActivity.runOnUiThread(new MissingStorageRunnable(this));
      }
      else if (paramReport.isPermissionPermanentlyDenied("android.permission.READ_EXTERNAL_STORAGE"))
      {
        localChatActivity = this.chatActivity;
        localChatActivity.runOnUiThread(new PermissionDeniedRunnable(this));
      }
      else if (paramReport.isPermissionPermanentlyDenied("android.permission.CAMERA"))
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
