package app.auth.listeners;

import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class SignUpSaveCallback implements SaveCallback {
    public final SignUpActivity activity;

    public SignUpSaveCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        // Sign-up finishes whether or not the save failed, because the error is not checked.
        this.activity.finishSignUp();
    }
}
