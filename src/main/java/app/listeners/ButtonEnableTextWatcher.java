/*
 * Keeps the button enabled only while the watched text is non-empty. All three TextWatcher
 * callbacks apply the same length check, so the button's state follows the text before, during and
 * after each edit.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ButtonEnableTextWatcher implements TextWatcher {
    private final View button;

    public ButtonEnableTextWatcher(final View button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        // Here s is the text before the edit, so this state can lag by one change; the later
        // callbacks settle it.
        if ((s.length()) < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
        if (cs.length() < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

}
