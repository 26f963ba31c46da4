package app.chat.listeners;

import android.view.View;

import app.parse.models.ChatConversation;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

public final class EmojiBackspaceListener
  implements OnEmojiBackspaceClickListener
{
  public static final EmojiBackspaceListener INSTANCE = new EmojiBackspaceListener();
  
  @Override
  public final void onEmojiBackspaceClick(View view)
  {
    ChatConversation conversation = ChatActivity.CONVERSATION;
  }
}
