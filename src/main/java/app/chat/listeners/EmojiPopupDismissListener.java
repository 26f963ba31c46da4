/*
 * Dismiss listener for the emoji popup that does nothing. It holds no state, so the one shared
 * INSTANCE can be reused.
 */
package app.chat.listeners;

import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;

public final class EmojiPopupDismissListener implements OnEmojiPopupDismissListener {

    public static final EmojiPopupDismissListener INSTANCE = new EmojiPopupDismissListener();

    @Override
    public final void onEmojiPopupDismiss() {
    }
}
