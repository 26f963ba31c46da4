/*
 * Receives a Parse log-in result, hides the welcome screen's loading indicator and then either
 * shows a generic error or calls onLoginSuccess.
 */
package app.auth.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import app.listeners.AppUtils;

/**
 * Ends the Google sign-in started on the welcome screen.
 */
public final class GoogleLoginCallback implements LogInCallback {
    public final WelcomeActivity activity;

    public GoogleLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseUser user, ParseException e) {
        // Loading is hidden first in both outcomes, so the indicator does not stay up after a
        // reply.
        AppUtils.hideLoading(activity);
        if (user == null) {
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        } else {
            activity.onLoginSuccess();
        }
    }
}
