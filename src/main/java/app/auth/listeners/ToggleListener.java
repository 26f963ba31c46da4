package app.auth.listeners;

import android.widget.CompoundButton;

/**
 * The create-account button is enabled exactly while the watched button is checked and disabled
 * otherwise.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EmailSignUpFragment owner;

    public ToggleListener(EmailSignUpFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.owner.createAccountButton.setEnabled(true);
        } else {
            this.owner.createAccountButton.setEnabled(false);
        }
    }
}
