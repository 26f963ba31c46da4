package app.auth.listeners;

import com.garmelia.dalite.auth.PhoneLoginActivity;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class PhoneLoginLogInCallback implements LogInCallback {
    public final PhoneLoginActivity activity;
    /** The phone's account id, when it is to replace the password copy kept on the record. */
    public final String newPassword;

    public PhoneLoginLogInCallback(PhoneLoginActivity activity, String newPassword) {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    public final void done(ParseUser user, ParseException e) {

        PhoneLoginActivity this_ = this.activity;

        if (e == null && newPassword != null) {
            // The new password ends the old sessions and brings a new one, so the next screen
            // waits for it; a failed save leaves the copy for the next log-in to replace
            user.setPassword(newPassword);
            user.remove("password_secondary");
            user.saveInBackground(saveError -> this_.finishLoginAndSubscribe());
        } else if (e == null) {
            // Logged in: continue to the next screen
            this_.finishLoginAndSubscribe();
        } else {
            this_.showErrorAndReset();
        }
    }
}
