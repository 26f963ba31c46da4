/*
 * A handler for the emoji popup being shown that does nothing; the one stateless INSTANCE serves
 * every caller.
 */
package app.chat.listeners;

import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

public final class EmojiPopupShownListener
  implements OnEmojiPopupShownListener
{
  public static final EmojiPopupShownListener INSTANCE = new EmojiPopupShownListener();

  @Override
  public final void onEmojiPopupShown() {
  }
}
