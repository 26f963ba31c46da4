package app.chat.listeners;

import app.parse.models.ChatConversation;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public final class MissingPermissionRunnable
  implements Runnable
{
  public final ChatStoragePermissionCallback callback;
  
  public MissingPermissionRunnable(ChatStoragePermissionCallback paramChatStoragePermissionCallback)
  {
    this.callback = paramChatStoragePermissionCallback;
  }
  
  @Override
  public final void run()
  {
    ChatStoragePermissionCallback localChatStoragePermissionCallback = this.callback;
    ChatActivity localChatActivity = localChatStoragePermissionCallback.chatActivity;
    ChatConversation localConversation = ChatActivity.CONVERSATION;
    localChatActivity.setLoading(false, false);
    localChatStoragePermissionCallback.chatActivity.statusText.setText(R.string.missing_per);
  }
}
