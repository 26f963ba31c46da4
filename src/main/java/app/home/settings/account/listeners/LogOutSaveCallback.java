/*
 * Middle step of logout, run after the user has been saved without the installation field. Only a
 * successful save leads to the Parse logout, which LogOutCallback finishes. A failed save keeps
 * the session, hides the loading indicator and shows a generic error.
 */
package app.home.settings.account.listeners;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.settings.account.AccountActivity;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public final class LogOutSaveCallback implements SaveCallback {

    public final AccountActivity activity;

    @Override
    public final void done(ParseException e) {

        if (e == null) {

            ParseUser.logOutInBackground(new LogOutCallback(activity));

        }
        else {

            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);

        }

    }

    public LogOutSaveCallback(AccountActivity activity) {
        this.activity = activity;
    }

}
