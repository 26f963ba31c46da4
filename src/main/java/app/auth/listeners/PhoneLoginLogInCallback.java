package app.auth.listeners;

import com.garmelia.dalite.auth.PhoneLoginActivity;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class PhoneLoginLogInCallback implements LogInCallback {
    public final PhoneLoginActivity activity;

    public PhoneLoginLogInCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public final void done(ParseUser user, ParseException e) {

        PhoneLoginActivity this_ = this.activity;

        if (e == null) {
            // Logged in: continue to the next screen
            this_.finishLoginAndSubscribe();
        } else {
            this_.showErrorAndReset();
        }
    }
}
