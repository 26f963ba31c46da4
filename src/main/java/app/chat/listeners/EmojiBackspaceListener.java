/*
 * A backspace handler for the emoji keyboard that does nothing; the one stateless INSTANCE serves
 * every caller.
 */
package app.chat.listeners;

import android.view.View;

import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

public final class EmojiBackspaceListener
  implements OnEmojiBackspaceClickListener
{
  public static final EmojiBackspaceListener INSTANCE = new EmojiBackspaceListener();
  
  @Override
  public final void onEmojiBackspaceClick(View view)
  {
  }
}
