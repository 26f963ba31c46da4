package app.chat.listeners;

import android.view.View;

import app.parse.models.ChatConversation;
import c.l.a.w.a_2;

import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatClickHandler
  implements a_2
{
  public static final ChatClickHandler INSTANCE = new ChatClickHandler();
  
  @Override
  public final void a(View paramView)
  {
    ChatConversation localConversation = ChatActivity.CONVERSATION;
  }
}
