/*
 * Click listener whose handler does nothing, shared through one INSTANCE because it keeps no
 * state.
 */
package app.auth.listeners;

import android.view.View;

public final class WelcomeEmptyClickListener implements View.OnClickListener {
    public static final WelcomeEmptyClickListener INSTANCE = new WelcomeEmptyClickListener();

    public final void onClick(View view) {
    }
}
