package app.auth.listeners;

import common.helpers.ParseUtils;
import app.listeners.AppUtils;
import app.parse.models.AppUser;
import com.garmelia.dalite.auth.PhoneLoginActivity;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.google.firebase.auth.FirebaseUser;

public final class PhoneLoginQueryCallback implements GetCallback {
    public final FirebaseUser firebaseUser;
    public final PhoneLoginActivity activity;

    public PhoneLoginQueryCallback(PhoneLoginActivity activity, FirebaseUser firebaseUser) {
        this.activity = activity;
        this.firebaseUser = firebaseUser;
    }

    public final void done(Object obj, Throwable th) {
        AppUser user = (AppUser) obj;
        ParseException error = (ParseException) th;

        final PhoneLoginActivity this_ = this.activity;
        final FirebaseUser user_ = firebaseUser;

        if (user != null) {
            // User with that phone number already exists, so sign in with the phone's account id. An
            // account that still keeps a copy of its password on the record signs in with that copy,
            // which the log-in then replaces with the account id.
            String storedPassword = user.getString("password_secondary");
            ParseUser.logInInBackground(user.getUsername(), storedPassword != null ? storedPassword : user_.getUid(),
                    new PhoneLoginLogInCallback(this_, storedPassword != null ? user_.getUid() : null));
        } else {
            // No user with that phone number yet, so create the account
            if (error != null && error.code == ParseException.OBJECT_NOT_FOUND) {

                // The password is the phone's account id, which only a verified phone gets, so it
                // is not kept on the record.
                String password = user_.getUid();
                final AppUser newUser = ParseObject.create(AppUser.class);
                newUser.put("username", user_.getPhoneNumber());
                newUser.put("country", this_.countryName);
                newUser.put("country_code", this_.countryIso);
                newUser.put("country_dial_code", this_.dialCode);
                newUser.put("phone_number", this_.numberPhoneField.getText().toString());
                newUser.put("phone_number_full", this_.phoneNumber);
                newUser.setPhoneAccount(true);
                newUser.put("password", password);
                newUser.setUserNumber(AppUtils.randomNumber());
                newUser.setCredits(0);
                newUser.put("role", "user");
                newUser.setMinAge(18);
                ParseUtils.applyDefaults(newUser, 80, true, 10);
                newUser.put("bio", "Hey! i'm using Dalite!");

                // Sign the new user up, then report back on the main thread
                PhoneSignUpDoneCallback callback = new PhoneSignUpDoneCallback(this_);

                newUser.signUpInBackground(callback);
            } else {
                this_.dismissProgress();
                this_.showErrorAndReset();
            }
        }
    }
}
