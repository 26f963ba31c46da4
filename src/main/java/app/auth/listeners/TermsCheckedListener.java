/*
 * Keeps the create-account button enabled only while the terms box is checked.
 */
package app.auth.listeners;

import android.widget.CompoundButton;

public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EmailSignUpFragment owner;

    public TermsCheckedListener(EmailSignUpFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This runs only on a change, so the button's starting state must be set elsewhere to
        // match the box.
        if (isChecked) {
            this.owner.createAccountButton.setEnabled(true);
        } else {
            this.owner.createAccountButton.setEnabled(false);
        }
    }
}
