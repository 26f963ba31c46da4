/*
 * Ends the phone sign-up on the login screen. Success moves on to finishLoginAndSubscribe, and a
 * ParseException leads to showErrorAndReset, each logged under the PHONE_LOGIN tag.
 */
package app.auth.listeners;

import android.util.Log;

import com.garmelia.dalite.auth.PhoneLoginActivity;
import com.parse.ParseException;
import com.parse.SignUpCallback;

public final class PhoneSignUpDoneCallback implements SignUpCallback {
    public final PhoneLoginActivity activity;

    public PhoneSignUpDoneCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        PhoneLoginActivity context = this.activity;
        if (e != null) {
            Log.d("PHONE_LOGIN", "Parse User failed to update");
            context.showErrorAndReset();
        } else {
            Log.d("PHONE_LOGIN", "Parse User Logged with phone number");
            context.finishLoginAndSubscribe();
        }
    }
}
