/*
 * Leaves the account screen through its back action once the password reset flag has been saved. A
 * failed save leaves the screen open and shows no message.
 */
package app.home.settings.account.listeners;

import com.garmelia.dalite.home.settings.account.AccountActivity;

public final class PasswordResetSaveCallback implements com.parse.SaveCallback {

    public final AccountActivity activity;

    @Override
    public final void done(com.parse.ParseException e) {

        if (e == null) activity.onBackPressed();

    }

    public PasswordResetSaveCallback(AccountActivity activity) {
        this.activity = activity;
    }

}
