package app.auth.listeners;

import android.util.Log;

import androidx.annotation.Nullable;

import com.garmelia.dalite.auth.PhoneLoginActivity;
import com.parse.ParseCallback1;
import com.parse.ParseException;

/**
 * Ends the phone login step: any error shows an error and resets, while a null error finishes
 * login and subscribes.
 */
public final class LoginDoneCallback implements ParseCallback1 {
    public final PhoneLoginActivity activity;

    public LoginDoneCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(@Nullable Throwable t) {
        ParseException e = (ParseException) t;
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
