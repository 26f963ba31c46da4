package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

import java.util.Objects;

public final class ChatFocusChangeListener
  implements View.OnFocusChangeListener
{
  public final ChatActivity chatActivity;
  
  public ChatFocusChangeListener(ChatActivity paramChatActivity)
  {
    this.chatActivity = paramChatActivity;
  }
  
  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    ChatActivity localChatActivity = this.chatActivity;
    Objects.requireNonNull(localChatActivity);
    if (paramBoolean)
    {
      localChatActivity.attachLayout.setVisibility(8);
      localChatActivity.attachButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
  }
}
