/*
 * Final step of logout. Once Parse reports the session ended, the loading indicator is hidden and
 * the app restarts on the welcome screen in a fresh task. On failure the user stays on this screen
 * and sees a generic error.
 */
package app.home.settings.account.listeners;

import android.content.Intent;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.home.settings.account.AccountActivity;
import com.parse.ParseException;

public final class LogOutCallback implements com.parse.LogOutCallback {

    public final AccountActivity activity;

    @Override
    public final void done(ParseException e) {

        // A null e means the logout succeeded.
        if (e == null) {

            AppUtils.hideLoading(activity);

            // Abrir a tela inicial numa nova tarefa, limpando as activities anteriores
            Intent intent = new Intent(activity, WelcomeActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so
            // both are needed to remove the earlier screens from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();

        }
        else {

            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);

        }

    }

    public LogOutCallback(AccountActivity activity) {
        this.activity = activity;
    }

}
