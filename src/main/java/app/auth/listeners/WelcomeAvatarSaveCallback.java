/*
 * Runs when the welcome-screen avatar upload ends. On failure it shows an error and stops. On
 * success it sets the file as the user's "avatar", marks the image status approved and saves both
 * in one save, and WelcomeSaveCallback handles the outcome.
 */
package app.auth.listeners;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public final class WelcomeAvatarSaveCallback implements SaveCallback {
    public final WelcomeActivity welcomeActivity;
    public final ParseFile avatarFile;

    public WelcomeAvatarSaveCallback(WelcomeActivity this_, ParseFile avatarFile) {
        this.welcomeActivity = this_;
        this.avatarFile = avatarFile;
    }

    public final void done(ParseException ex) {
        WelcomeActivity this_ = this.welcomeActivity;
        ParseFile avatarFile = this.avatarFile;

        if (ex != null) {

            this_.showError();

        } else {
            ParseUser user = ParseUser.getCurrentUser();
            ((AppUser) user).put("avatar", avatarFile);
            // The status goes into the same save as the avatar, so a single save covers both.
            AppUtils.putStatus((AppUser) user, "image", "approved");
            SaveCallback callback = new WelcomeSaveCallback(this_);

            ((AppUser) user).saveInBackground(callback);
            return;
        }

    }
}
