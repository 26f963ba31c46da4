/*
 * Puts the localized hello message into the chat input and sends it at once, so one tap posts the
 * greeting.
 */
package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public final class SayHelloClickListener
  implements View.OnClickListener
{
  public final ChatActivity chatActivity;
  
  public SayHelloClickListener(ChatActivity chatActivity)
  {
    this.chatActivity = chatActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    ChatActivity chatActivity = this.chatActivity;
    chatActivity.messageInput.setText(chatActivity.getString(R.string.say_hello_message));
    // The text must be set before this call, because sendMessage is given only a flag and an empty
    // string, not the message.
    chatActivity.sendMessage(false, "");
  }
}
