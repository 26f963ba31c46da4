package app.auth.listeners;

import android.view.View;

public final class EmptyClickListenerR implements View.OnClickListener {
    /**
     * Stateless no-op, reused through its single shared instance.
     */
    public static final EmptyClickListenerR INSTANCE = new EmptyClickListenerR();

    @Override
    public final void onClick(View view) {
        // No action needed
    }
}
