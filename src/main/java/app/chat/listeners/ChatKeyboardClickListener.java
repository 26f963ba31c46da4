/*
 * Closes an open emoji popup and also collapses the attachment panel with its multimedia icon;
 * when no popup is showing, the tap changes nothing.
 */
package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatKeyboardClickListener
  implements View.OnClickListener
{
  public final ChatActivity chatActivity;
  
  public ChatKeyboardClickListener(ChatActivity chatActivity)
  {
    this.chatActivity = chatActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    ChatActivity chatActivity = this.chatActivity;
    if (chatActivity.emojiPopup.isShowing())
    {
      chatActivity.emojiPopup.dismiss();
      chatActivity.attachLayout.setVisibility(View.GONE);
      chatActivity.attachButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
  }
}
