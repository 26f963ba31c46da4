package app.auth.listeners;

import android.text.Editable;
import android.widget.EditText;

import com.garmelia.dalite.auth.SignUpActivity;

import app.ui.actions.SimpleTextWatcher;

/**
 * A birthday digit box: a digit up to maxDigit moves the focus on to the next box, a bigger one is
 * cleared. In the sign-up wizard each change rechecks the date, which enables Next.
 */
public class DigitFocusWatcher extends SimpleTextWatcher {
    private final EditText next;
    private final int maxDigit;
    private final SignUpActivity activity;

    public DigitFocusWatcher(EditText next, int maxDigit, SignUpActivity activity) {
        this.next = next;
        this.maxDigit = maxDigit;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 1) {
            if (s.charAt(0) - '0' > maxDigit) {
                s.clear();
                return;
            }
            next.requestFocus();
        }
        if (activity != null) activity.isBirthdayValid();
    }
}
