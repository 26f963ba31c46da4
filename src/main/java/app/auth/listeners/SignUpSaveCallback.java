package app.auth.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import app.listeners.AppUtils;

public final class SignUpSaveCallback implements SaveCallback {
    public final SignUpActivity activity;

    public SignUpSaveCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        // Sign-up finishes only after the save; a failed save is shown and the user stays here.
        if (e != null) {
            AppUtils.hideLoading(this.activity);
            AppUtils.showMessage(this.activity, this.activity.getString(R.string.error_ocurred), true);
        } else {
            this.activity.finishSignUp();
        }
    }
}
