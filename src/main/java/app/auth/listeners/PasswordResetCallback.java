/*
 * Handles the reply to a password-reset email request for the reset fragment, and does nothing
 * once its activity is destroyed. On success the instructions switch to the sent message, the
 * email field is hidden, the button becomes a log-in-again button and emailSent is set. On failure
 * a toast is shown.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

public final class PasswordResetCallback implements RequestPasswordResetCallback {
    public final PasswordResetFragment activity;

    public PasswordResetCallback(PasswordResetFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        PasswordResetFragment activity = this.activity;
        if (!activity.isActivityDestroyed()) {
            activity.loadingFinish();
            if (e == null) {
                activity.instructionsText.setText(R.string.com_parse_ui_login_help_email_sent);
                // INVISIBLE rather than GONE keeps the field's space, so the layout does not
                // shift.
                activity.emailField.setVisibility(View.INVISIBLE);
                activity.submitButton.setText(R.string.com_parse_ui_login_help_login_again_button_label);
                activity.emailSent = true;
            } else {
                // Codes 125 and 205 both show the invalid-email toast; any other code shows the
                // unknown-failure toast.
                if (e.getCode() == 125 || e.getCode() == 205) {
                    activity.showToast(R.string.com_parse_ui_invalid_email_toast);
                } else {
                    activity.showToast(R.string.com_parse_ui_login_help_submit_failed_unknown);
                }
            }
        }
    }
}
