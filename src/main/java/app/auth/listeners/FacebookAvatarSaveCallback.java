/*
 * Runs when the avatar file upload ends. On failure it finishes the link flow at once. On success
 * it puts the file on the current user as "avatar" and saves the user, and
 * FacebookPictureSaveCallback then finishes the flow.
 */
package app.auth.listeners;

import app.parse.models.AppUser;
import com.garmelia.dalite.auth.FacebookLink;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public final class FacebookAvatarSaveCallback implements SaveCallback {
    public final FacebookLink link;
    public final ParseFile avatarFile;

    public FacebookAvatarSaveCallback(FacebookLink link, ParseFile avatarFile) {
        this.link = link;
        this.avatarFile = avatarFile;
    }
    public final void done(ParseException ex) {
        FacebookLink this_ = this.link;
        ParseFile avatarFile = this.avatarFile;
        // Any upload error skips the user update, so the flow ends with no avatar set.
        if (ex != null) {

            this_.finishLink();

        } else {

            ParseUser user = ParseUser.getCurrentUser();
            ((AppUser) user).put("avatar", avatarFile);
            SaveCallback callback = new FacebookPictureSaveCallback(this_, (AppUser) user);

            ((AppUser) user).saveInBackground(callback);
        }
    }
}
