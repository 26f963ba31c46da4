package app.client.core.modules.network;

import android.os.Handler;
import android.os.Looper;

import app.listeners.AppUtils;

/**
 * One access check: whether a connected network is there, told to the listener on the main thread.
 */
public final class AccessCheckTask implements Runnable {
    private final AccessChecker checker;
    private final AccessChecker.AccessListener listener;

    public AccessCheckTask(AccessChecker checker, AccessChecker.AccessListener listener) {
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    public void run() {
        final boolean hasAccess = AppUtils.isNetworkAvailable(checker.context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAccessChecked(hasAccess));
    }
}
