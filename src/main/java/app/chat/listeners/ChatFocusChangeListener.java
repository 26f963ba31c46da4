/*
 * Collapses the attachment panel whenever the watched view gains focus and restores the multimedia
 * icon.
 */
package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

import java.util.Objects;

public final class ChatFocusChangeListener
  implements View.OnFocusChangeListener
{
  public final ChatActivity chatActivity;
  
  public ChatFocusChangeListener(ChatActivity chatActivity)
  {
    this.chatActivity = chatActivity;
  }
  
  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    ChatActivity chatActivity = this.chatActivity;
    Objects.requireNonNull(chatActivity);
    // Losing focus changes nothing, so the panel stays as the toggle listener left it.
    if (hasFocus)
    {
      chatActivity.attachLayout.setVisibility(View.GONE);
      chatActivity.attachButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
  }
}
