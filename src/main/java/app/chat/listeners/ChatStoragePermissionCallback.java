package app.chat.listeners;

import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public class ChatStoragePermissionCallback
  implements Permiso.IOnPermissionResult
{
  public final ChatActivity chatActivity;
  
  public ChatStoragePermissionCallback(ChatActivity chatActivity)
  {
    this.chatActivity = chatActivity;
  }
  
  @Override
  public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions)
  {
    ChatActivity chatActivity = this.chatActivity;
    Permiso.getInstance().showRationaleInDialog(null, chatActivity.getString(R.string.msg_permission_required), chatActivity.getString(R.string.ok), callback);
  }
  
  @Override
  public void onPermissionResult(Permiso.ResultSet results)
  {
    if (results.areAllPermissionsGranted())
    {
      ChatActivity chatActivity = this.chatActivity;
      chatActivity.loadPhotos();
    }
    else
    {
      ChatActivity chatActivity;
      if (results.isPermissionPermanentlyDenied("android.permission.WRITE_EXTERNAL_STORAGE"))
      {
        chatActivity = this.chatActivity;
        chatActivity.runOnUiThread(new MissingStorageRunnable(this));
      }
      else if (results.isPermissionPermanentlyDenied("android.permission.READ_EXTERNAL_STORAGE"))
      {
        chatActivity = this.chatActivity;
        chatActivity.runOnUiThread(new PermissionDeniedRunnable(this));
      }
      else if (results.isPermissionPermanentlyDenied("android.permission.CAMERA"))
      {
        chatActivity = this.chatActivity;
        chatActivity.runOnUiThread(new MissingCameraPermissionRunnable(this));
      }
      else
      {
        chatActivity = this.chatActivity;
        chatActivity.runOnUiThread(new MissingPermissionRunnable(this));
      }
    }
  }
}
