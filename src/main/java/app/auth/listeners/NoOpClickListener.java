package app.auth.listeners;

import android.view.View;

/**
 * Shared instance whose click body only reads a constant, so clicks have no effect.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        int i = LoginFragment.REQUEST_CODE;
    }
}
