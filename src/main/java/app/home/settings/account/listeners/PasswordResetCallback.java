/*
 * Handles the Parse reply to a password reset request from the email change flow. On success it
 * flags the user as reset and saves that flag in the background. On failure it passes certain
 * error codes to a shared handler.
 */
package app.home.settings.account.listeners;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.settings.account.AccountActivity;
import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

public final class PasswordResetCallback implements RequestPasswordResetCallback {

    public final AccountActivity activity;

    @Override
    public final void done(ParseException e) {

        if (e == null) {

            activity.user.setPasswordReset(true);
            activity.user.saveInBackground(new PasswordResetSaveCallback(activity));

            // The indicator is hidden and the sent message shown right away, without waiting for
            // the save above. PasswordResetSaveCallback acts on that save later.
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.email_newpass_sent), false);

        }
        else {

            // Codes 206, 251 and an invalid session token all go to the same handler. Every error,
            // whether or not it matches one of these, still ends with the generic message below.
            if (e.code == 206) AppUtils.handlePasswordResetError(activity);
            else if (e.code == 251) AppUtils.handlePasswordResetError(activity);
            else if (e.code == ParseException.INVALID_SESSION_TOKEN) AppUtils.handlePasswordResetError(activity);

            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);

        }

    }

    public PasswordResetCallback(AccountActivity activity) {
        this.activity = activity;
    }

}
