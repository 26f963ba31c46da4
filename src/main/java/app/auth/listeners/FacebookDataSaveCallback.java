/*
 * Runs after the Facebook-derived profile is saved to Parse. The save outcome is only logged, so
 * the flow continues whether the save succeeded or not. Either way, it reads the profile picture
 * URL from the Graph response and starts the activity's photo download with it.
 */
package app.auth.listeners;

import android.util.Log;

import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.parse.models.AppUser;

public final class FacebookDataSaveCallback implements SaveCallback {
    public final SignUpActivity activity;
    public final JSONObject graphData;
    public final AppUser profile;

    public FacebookDataSaveCallback(SignUpActivity activity, AppUser profile, JSONObject graphData) {
        this.activity = activity;
        this.profile = profile;
        this.graphData = graphData;
    }

    @Override
    public final void done(ParseException e) {
        SignUpActivity activity = this.activity;
        JSONObject graphData = this.graphData;
        if (e != null) {
            Log.d("Dateyou", "Failed to save Facebook data to Server");
        } else {
            Log.d("Dateyou", "Saved Facebook InstagramData to Server");
        }
        try {
            // The URL is nested at picture.data.url in graphData. If any level is missing, the
            // exception is printed and imageUrl keeps whatever value it had, and that value is
            // still handed to PhotoDownloadTask below.
            activity.imageUrl = graphData.getJSONObject("picture").getJSONObject("data").getString("url");
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        activity.new PhotoDownloadTask(activity.imageUrl).execute();
        Log.d("Dateyou", new StringBuilder("url: ").append(activity.imageUrl).toString());
    }
}
