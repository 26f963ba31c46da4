/*
 * Runnable whose run resets the shared AppUtils.flag to false; INSTANCE is the single shared
 * instance.
 */
package app.listeners;

public final class ClearFlagRunnable implements Runnable {
    public static final ClearFlagRunnable INSTANCE = new ClearFlagRunnable();

    @Override
    public final void run() {
        AppUtils.flag = false;
    }

}
