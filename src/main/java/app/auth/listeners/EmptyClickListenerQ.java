/*
 * Empty click handler; the shared INSTANCE stands in wherever a listener is required.
 */
package app.auth.listeners;

import android.view.View;

public final class EmptyClickListenerQ implements View.OnClickListener {
    public static final EmptyClickListenerQ INSTANCE = new EmptyClickListenerQ();

    @Override
    public final void onClick(View view) {
        // No action needed
    }
}
