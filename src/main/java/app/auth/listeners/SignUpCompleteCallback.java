/*
 * Handles the end of Parse sign-up. On success loading is hidden, a sign_up event is logged, the
 * current user's image status is set to approved and saved, and the app moves to DispatchActivity.
 * On failure loading is hidden and a message is shown.
 */
package app.auth.listeners;

import android.app.Activity;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.ParseException;
import com.parse.SignUpCallback;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

public final class SignUpCompleteCallback implements SignUpCallback {
    public final SignUpActivity activity;

    public SignUpCompleteCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        // A null error means sign-up succeeded.
        Activity activity = this.activity;
        if (e == null) {
            AppUtils.hideLoading(activity);
            AppUtils.logEvent("sign_up");
            // The user who has just signed up is read back through AppUser.getUser() so its status
            // can be updated.
            AppUser parseUser = AppUser.getUser();
            AppUtils.putStatus(parseUser, "image", "approved");
            AppUtils.saveUser(parseUser);
            AppUtils.goToActivity(activity, DispatchActivity.class);
        } else {
            AppUtils.hideLoading(activity);
            // Code 202 gets the username-taken message; every other code gets the generic sign-up
            // failure message.
            if (e.getCode() == 202) {
                AppUtils.showMessage(activity, activity.getString(R.string.com_parse_ui_username_taken_toast), true);
            } else {
                AppUtils.showMessage(activity, activity.getString(R.string.com_parse_ui_signup_failed_unknown_toast),
                        true);
            }
        }
    }
}
