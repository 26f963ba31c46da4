package app.chat.listeners;

import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

public final class ChatEmptyListener
  implements OnEmojiPopupShownListener
{
  public static final ChatEmptyListener INSTANCE = new ChatEmptyListener();

  @Override
  public final void onEmojiPopupShown() {
  }
}
