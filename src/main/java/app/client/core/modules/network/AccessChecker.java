package app.client.core.modules.network;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Checks whether the device can reach the network, away from the main thread (AccessCheckTask).
 */
public class AccessChecker {
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public AccessChecker(Context context) {
        this.context = context;
    }

    /** Told on the main thread whether the network can be reached. */
    public interface AccessListener {
        void onAccessChecked(boolean hasAccess);
    }
}
