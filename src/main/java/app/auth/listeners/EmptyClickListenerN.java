/*
 * Click listener with no effect; one shared INSTANCE serves every view it is set on.
 */
package app.auth.listeners;

import android.view.View;

public final class EmptyClickListenerN implements View.OnClickListener {
    public static final EmptyClickListenerN INSTANCE = new EmptyClickListenerN();

    @Override
    public final void onClick(View view) {
        // No action needed
    }
}
