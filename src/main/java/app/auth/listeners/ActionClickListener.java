package app.auth.listeners;

import android.view.View;

/**
 * Closes through the owner's callback, which must be set before the first click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final LoginFragment owner;

    public ActionClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.callback.onClose();
    }
}
