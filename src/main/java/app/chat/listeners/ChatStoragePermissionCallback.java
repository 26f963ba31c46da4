/*
 * Handles the Permiso result for the storage and camera request made when the attachment panel
 * opens. A full grant loads the picker's photos. Otherwise the first permanently denied
 * permission, checked in write-storage, read-storage, camera order, chooses which runnable is
 * posted to the UI thread. A general missing-permission message is shown when none of them is
 * permanently denied.
 */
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
    Permiso.getInstance().showRationaleInDialog(null, chatActivity.getString(R.string.msg_permission_required), chatActivity.getString(R.string.ok), callback);
  }
  
  @Override
  public void onPermissionResult(Permiso.ResultSet results)
  {
    if (results.areAllPermissionsGranted())
    {
      chatActivity.loadPhotos();
    }
    else
    {
      // Order matters: if both storage permissions are permanently denied, only the write-storage
      // message is shown.
      if (results.isPermissionPermanentlyDenied("android.permission.WRITE_EXTERNAL_STORAGE"))
      {
        chatActivity.runOnUiThread(new MissingStorageRunnable(this));
      }
      else if (results.isPermissionPermanentlyDenied("android.permission.READ_EXTERNAL_STORAGE"))
      {
        chatActivity.runOnUiThread(new PermissionDeniedRunnable(this));
      }
      else if (results.isPermissionPermanentlyDenied("android.permission.CAMERA"))
      {
        chatActivity.runOnUiThread(new MissingCameraPermissionRunnable(this));
      }
      else
      {
        // Reached when a permission was refused but can still be requested again.
        chatActivity.runOnUiThread(new MissingPermissionRunnable(this));
      }
    }
  }
}
