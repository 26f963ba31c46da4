/*
 * Continues an email change once the new address has been saved on the user. A successful save
 * requests a Parse password reset for that same address and hands the reply to
 * PasswordResetCallback. A failed save ends the flow with the loading indicator hidden and a
 * generic error shown.
 */
package app.home.settings.account.listeners;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.settings.account.AccountActivity;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public final class EmailSaveCallback implements SaveCallback {

    public final AccountActivity activity;
    public final String email;

    @Override
    public final void done(ParseException e) {

        if (e == null) ParseUser.requestPasswordResetInBackground(email, new PasswordResetCallback(activity));
        else {
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        }

    }

    public EmailSaveCallback(AccountActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

}
