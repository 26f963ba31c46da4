package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public final class SayHelloClickListener
  implements View.OnClickListener
{
  public final ChatActivity chatActivity;
  
  public SayHelloClickListener(ChatActivity paramChatActivity)
  {
    this.chatActivity = paramChatActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ChatActivity localChatActivity = this.chatActivity;
    localChatActivity.messageInput.setText(localChatActivity.getString(R.string.say_hello_message));
    localChatActivity.sendMessage(false, "");
  }
}
