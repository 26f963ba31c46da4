/*
 * Runnable whose run does nothing; the shared INSTANCE can be passed wherever a callback is
 * required.
 */
package app.listeners;

public final class BlankRunnable implements Runnable {
    public static final BlankRunnable INSTANCE = new BlankRunnable();

    @Override
    public final void run() {
    }

}
