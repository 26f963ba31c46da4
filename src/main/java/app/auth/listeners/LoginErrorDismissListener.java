/*
 * A click listener that does nothing; the one shared instance holds no state.
 */
package app.auth.listeners;

import android.view.View;

public final class LoginErrorDismissListener implements View.OnClickListener {
    public static final LoginErrorDismissListener instance = new LoginErrorDismissListener();

    @Override
    public final void onClick(View v) {
    }
}
