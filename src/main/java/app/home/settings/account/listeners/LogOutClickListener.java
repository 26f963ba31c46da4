/*
 * Starts logout by showing a loading indicator, hiding the keyboard, and removing the user's
 * installation field before saving. The logout itself waits for LogOutSaveCallback, so it happens
 * only after that save succeeds.
 */
package app.home.settings.account.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.account.AccountActivity;

public final class LogOutClickListener implements View.OnClickListener {

    public final AccountActivity activity;

    @Override
    public final void onClick(View v) {

        AppUtils.showLoading(activity, false);
        AppUtils.hideKeyboard();

        activity.user.remove("installation");
        activity.user.saveInBackground(new LogOutSaveCallback(activity));

    }

    public LogOutClickListener(AccountActivity activity) {
        this.activity = activity;
    }

}
