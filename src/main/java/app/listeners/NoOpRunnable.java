/*
 * Runnable that does nothing when run; INSTANCE is a single shared instance.
 */
package app.listeners;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
