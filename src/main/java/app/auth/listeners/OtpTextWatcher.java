/*
 * Watches a one-time-code field on either phone screen. When the code reaches six characters, it
 * shows the host's progress dialog and runs the host's verifyCode.
 */
package app.auth.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Editable;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.PhoneLoginActivity;
import com.garmelia.dalite.auth.PhoneVerifyActivity;

import app.ui.actions.SimpleTextWatcher;

public class OtpTextWatcher extends SimpleTextWatcher {
    public final Activity activity;
    public final ProgressDialog progressDialog;
    /** The host's verifyCode: both phone screens take the code the same way. */
    public final Runnable verifyCode;

    public OtpTextWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
        this.progressDialog = activity.progressDialog;
        this.verifyCode = activity::verifyCode;
    }

    public OtpTextWatcher(PhoneVerifyActivity activity) {
        this.activity = activity;
        this.progressDialog = activity.progressDialog;
        this.verifyCode = activity::verifyCode;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only an exact length of 6 triggers verification, and any later edit that leaves six
        // characters, such as retyping one digit, triggers it again.
        if (editable.length() == 6) {
            String verifying = activity.getString(R.string.verifying);
            // Progress dialog while the code is verified
            if (!progressDialog.isShowing() && !activity.isFinishing()) {
                progressDialog.setMessage(verifying);
                // A non-cancelable dialog keeps the user from dismissing it while the code is
                // checked.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
            verifyCode.run();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
