/*
 * Submits the verification code when the keyboard's Done action fires, by calling the activity's
 * verifyCode.
 */
package app.auth.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garmelia.dalite.auth.PhoneVerifyActivity;

public final class PhoneVerifyOtpEditorListener implements TextView.OnEditorActionListener {
    public final PhoneVerifyActivity activity;

    public PhoneVerifyOtpEditorListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        PhoneVerifyActivity activity = this.activity;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.verifyCode();
        }
        // Returning false leaves the action unconsumed, so the default Done handling, such as
        // closing the keyboard, still runs.
        return false;
    }
}
