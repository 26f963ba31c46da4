/*
 * Ignores every click; the single shared INSTANCE can be attached to any number of views.
 */
package app.auth.listeners;

import android.view.View;

public final class EmptyClickListenerM implements View.OnClickListener {
    public static final EmptyClickListenerM INSTANCE = new EmptyClickListenerM();

    @Override
    public final void onClick(View view) {
        // No action needed
    }
}
