/*
 * Forwards a click on the login close control to the login fragment's callback onClose.
 */
package app.auth.listeners;

import android.view.View;

public final class LoginCloseClickListener implements View.OnClickListener {
    public final LoginFragment owner;

    public LoginCloseClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.callback.onClose();
    }
}
