/*
 * Empty action for the connection-failure snackbar's OK button; the snackbar dismisses itself when
 * the action is tapped.
 */
package app.auth.listeners;

import android.view.View;

public final class LoginNetworkErrorDismissListener implements View.OnClickListener {
    public static final LoginNetworkErrorDismissListener INSTANCE = new LoginNetworkErrorDismissListener();

    @Override
    public final void onClick(View view) {
        // No action needed
    }
}
