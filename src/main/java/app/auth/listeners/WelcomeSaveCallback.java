package app.auth.listeners;

import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class WelcomeSaveCallback implements SaveCallback {
    public final WelcomeActivity activity;

    public WelcomeSaveCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        // Moves on to onLoginSuccess even when the save failed, because the error is not checked.
        this.activity.onLoginSuccess();
    }
}
