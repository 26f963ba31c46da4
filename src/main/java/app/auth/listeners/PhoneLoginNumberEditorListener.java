/*
 * Hides the keyboard when the phone-number field's Done action fires.
 */
package app.auth.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garmelia.dalite.auth.PhoneLoginActivity;

public final class PhoneLoginNumberEditorListener implements TextView.OnEditorActionListener {
    public final PhoneLoginActivity activity;

    public PhoneLoginNumberEditorListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideKeyboard();
        }
        // Returning false leaves the action unconsumed, so the field's default Done handling still
        // runs after the keyboard is hidden.
        return false;
    }
}
