/*
 * Receives the Permiso result for a media permission request made from the chat screen. A
 * rationale request is answered with a dialog showing the permission-required text, and any denial
 * shows the same text through AppUtils.showMessage. The audioCall flag chooses the branch taken
 * when every permission is granted.
 */
package app.chat.listeners;

import android.app.Activity;

import app.listeners.AppUtils;
import app.listeners.BlankRunnable;
import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public class ChatMediaPermissionCallback
  implements Permiso.IOnPermissionResult
{
  public final ChatActivity chatActivity;
  public final boolean audioCall;
  
  public ChatMediaPermissionCallback(ChatActivity chatActivity, boolean audioCall)
  {
    this.chatActivity = chatActivity;
    this.audioCall = audioCall;
  }
  
  @Override
  public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions)
  {
    // Passing the callback lets Permiso continue the pending request once the rationale dialog is
    // dismissed.
    Permiso.getInstance().showRationaleInDialog(null, this.chatActivity.getString(R.string.msg_permission_required), null, callback);
  }
  
  @Override
  public void onPermissionResult(Permiso.ResultSet results)
  {
    if (results.areAllPermissionsGranted())
    {
      if (this.audioCall) {
        chatActivity.runOnUiThread(BlankRunnable.INSTANCE);
      } else {
        chatActivity.runOnUiThread(BlankRunnable.INSTANCE);
      }
    }
    else
    {
      Activity activity = this.chatActivity;
      AppUtils.showMessage(activity, activity.getString(R.string.msg_permission_required), true);
    }
  }
}
