/*
 * Only holds a ChatActivity reference; it has no behaviour of its own.
 */
package app.chat.listeners;

import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatHolder
{
  public final ChatActivity chatActivity;
  
  public ChatHolder(ChatActivity chatActivity)
  {
    this.chatActivity = chatActivity;
  }
}
