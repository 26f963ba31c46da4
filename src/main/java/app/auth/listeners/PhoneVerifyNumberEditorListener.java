/*
 * Hides the soft keyboard when the phone number field's Done action fires, without starting
 * verification.
 */
package app.auth.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garmelia.dalite.auth.PhoneVerifyActivity;

public final class PhoneVerifyNumberEditorListener implements TextView.OnEditorActionListener {
    public final PhoneVerifyActivity activity;

    public PhoneVerifyNumberEditorListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideKeyboard();
        }

        // Returning false leaves the event unconsumed, so the field's own Done handling still runs
        // after the keyboard is hidden.
        return false;
    }

}
