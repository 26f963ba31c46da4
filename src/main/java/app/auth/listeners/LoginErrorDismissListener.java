package app.auth.listeners;

import android.view.View;

/**
 * Shared instance whose click body only reads a constant, so clicks have no effect.
 */
public final class LoginErrorDismissListener implements View.OnClickListener {
    public static final LoginErrorDismissListener instance = new LoginErrorDismissListener();

    @Override
    public final void onClick(View v) {
        int i = LoginFragment.REQUEST_CODE;
    }
}
