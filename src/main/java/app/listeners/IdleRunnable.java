package app.listeners;

/**
 * Shared instance whose run does nothing.
 */
public final class IdleRunnable implements Runnable {
    public static final IdleRunnable INSTANCE = new IdleRunnable();

    @Override
    public final void run() {

    }
}
