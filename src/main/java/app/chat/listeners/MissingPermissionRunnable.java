/*
 * Posted to the UI thread by ChatStoragePermissionCallback when permissions were refused but none
 * is permanently denied; it turns off chat loading and shows the general missing-permission
 * status.
 */
package app.chat.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public final class MissingPermissionRunnable
  implements Runnable
{
  public final ChatStoragePermissionCallback callback;
  
  public MissingPermissionRunnable(ChatStoragePermissionCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    ChatActivity chatActivity = callback.chatActivity;
    chatActivity.setLoading(false, false);
    callback.chatActivity.statusText.setText(R.string.missing_per);
  }
}
