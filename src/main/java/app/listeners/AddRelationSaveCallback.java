/*
 * Links a picture to a user after the picture's own save has finished. On success, done calls
 * user.addPicture with the photo and saves the user in the background.
 */
package app.listeners;

import app.parse.models.AppUser;
import app.parse.models.Picture;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class AddRelationSaveCallback implements SaveCallback {
    private final AppUser user;
    private final Picture photo;

    public AddRelationSaveCallback(final AppUser user, final Picture photo) {
        this.user = user;
        this.photo = photo;
    }

    @Override
    public final void done(ParseException e) {
        final AppUser user = this.user;
        final Picture photo = this.photo;
        // A non-null exception means the picture save failed, so the user is neither changed nor
        // saved.
        if (e == null) {
            user.addPicture(photo);
            user.saveInBackground();
        }
    }
}
