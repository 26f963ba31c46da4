/*
 * Does nothing when clicked; the static INSTANCE avoids creating a new empty listener each time.
 */
package app.auth.listeners;

import android.view.View;

public final class EmptyClickListenerO implements View.OnClickListener {
    public static final EmptyClickListenerO INSTANCE = new EmptyClickListenerO();

    @Override
    public final void onClick(View view) {
        // No action needed
    }
}
