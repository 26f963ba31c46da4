/*
 * Runs after the Facebook profile save. On failure it logs, shows an error and stops. On success
 * it reads the picture URL from the profile's picture.data.url into the activity's pictureUrl,
 * then starts an ImageDownloadTask for that URL.
 */
package app.auth.listeners;

import android.util.Log;

import common.helpers.ParseUtils;
import app.parse.models.AppUser;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class WelcomeFacebookSaveCallback implements SaveCallback {
    public final WelcomeActivity welcomeActivity;
    public final AppUser currentUser;
    public final JSONObject facebookData;

    public WelcomeFacebookSaveCallback(WelcomeActivity welcomeActivity, AppUser currentUser, JSONObject facebookData) {
        this.welcomeActivity = welcomeActivity;
        this.currentUser = currentUser;
        this.facebookData = facebookData;
    }

    public final void done(ParseException ex) {
        WelcomeActivity this_ = this.welcomeActivity;

        if (ex != null) {
            Log.d("Dateyou", "Failed to save Facebook data to Server");
            this_.showError();
            return;
        }

        Log.d("Dateyou", "Saved Facebook InstagramData to Server");

        try {

            // Any missing level of picture, data or url throws; the catch then leaves pictureUrl
            // with whatever value it held before.
            this_.pictureUrl = facebookData.getJSONObject("picture").getJSONObject("data").getString("url");

        } catch (JSONException ex2) {
            ex2.printStackTrace();
        }

        // this_.new creates the inner task bound to this activity, with the URL chosen above.
        this_.new ImageDownloadTask(this_.pictureUrl).execute();
        Log.d("Dateyou", ParseUtils.newBuilder("url: ").append(this_.pictureUrl).toString());
    }
}
