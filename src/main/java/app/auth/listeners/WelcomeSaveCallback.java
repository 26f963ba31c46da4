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
        // Moves on to onLoginSuccess once the save is done; a failed save shows the error, as
        // WelcomeAvatarSaveCallback does.
        if (e != null) this.activity.showError();
        else this.activity.onLoginSuccess();
    }
}
