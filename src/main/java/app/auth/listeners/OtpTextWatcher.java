package app.auth.listeners;

import android.text.Editable;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.PhoneVerifyActivity;

import app.ui.actions.SimpleTextWatcher;

public class OtpTextWatcher extends SimpleTextWatcher {
    public final PhoneVerifyActivity activity;

    public OtpTextWatcher(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Verification starts only at exactly six characters; each edit that lands on six calls
        // verifyCode again.
        if (editable.length() == 6) {
            String verifying = activity.getString(R.string.verifying);
            // Progress dialog while the code is verified
            if (!activity.progressDialog.isShowing() && !activity.isFinishing()) {
                activity.progressDialog.setMessage(verifying);
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
            }
            activity.verifyCode();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
