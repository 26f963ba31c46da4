package app.chat.listeners;

/**
 * Stateless, so the one shared INSTANCE serves every caller.
 */
public final class DefaultEmojiListener implements c.l.a.w.d_2 {

    public static final DefaultEmojiListener INSTANCE = new DefaultEmojiListener();
}
