package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatKeyboardClickListener
  implements View.OnClickListener
{
  public final ChatActivity chatActivity;
  
  public ChatKeyboardClickListener(ChatActivity paramChatActivity)
  {
    this.chatActivity = paramChatActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ChatActivity localChatActivity = this.chatActivity;
    if (localChatActivity.emojiPopup.isShowing())
    {
      localChatActivity.emojiPopup.dismiss();
      localChatActivity.attachLayout.setVisibility(8);
      localChatActivity.attachButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
  }
}
