/*
 * Runs after the user save that carries the Facebook avatar. It finishes the link flow whether or
 * not the save failed. Only on success does it also mark the image status approved and save the
 * user again.
 */
package app.auth.listeners;

import android.util.Log;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import com.garmelia.dalite.auth.FacebookLink;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class FacebookPictureSaveCallback implements SaveCallback {
    public final FacebookLink link;
    public final AppUser currentUser;

    public FacebookPictureSaveCallback(FacebookLink link, AppUser currentUser) {
        this.link = link;
        this.currentUser = currentUser;
    }

    public final void done(ParseException ex) {
        FacebookLink this_ = this.link;
        AppUser currentUser = this.currentUser;
        if (ex == null) {

            // The flow finishes before the status save starts, so the next step does not wait on
            // it.
            this_.finishLink();
            Log.d("Dateyou", "Saved Facebook Picture to Server");


            AppUtils.putStatus(currentUser, "image", "approved");
            // No callback is given, so the outcome of this second save is not observed.
            currentUser.saveInBackground();
        } else {
            this_.finishLink();
            Log.d("Dateyou", "Failed to save Facebook Picture to Server");
        }
    }
}
