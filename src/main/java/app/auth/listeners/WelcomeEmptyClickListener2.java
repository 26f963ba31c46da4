/*
 * Click listener with no effect; its single shared INSTANCE can be reused on any view.
 */
package app.auth.listeners;

import android.view.View;

public final class WelcomeEmptyClickListener2 implements View.OnClickListener {
    public static final WelcomeEmptyClickListener2 INSTANCE = new WelcomeEmptyClickListener2();

    @Override
    public final void onClick(View view) {
        // No action needed
    }
}
