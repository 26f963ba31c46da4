package app.chat.listeners;

import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;

/**
 * Stateless, so the one shared INSTANCE serves every caller.
 */
public final class DefaultEmojiListener implements OnEmojiPopupDismissListener {

    public static final DefaultEmojiListener INSTANCE = new DefaultEmojiListener();

    @Override
    public final void onEmojiPopupDismiss() {
    }
}
