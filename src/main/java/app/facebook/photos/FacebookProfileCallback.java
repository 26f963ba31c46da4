package app.facebook.photos;

import android.util.Log;

import app.parse.models.AppUser;

import common.helpers.ParseUtils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.parse.ParseUser;

import org.json.JSONObject;

/**
 * Stores the Graph API "me" reply on the current user and saves it. A non-empty "id" becomes the
 * user's Facebook id, and a non-empty "link" is put under "fbLink". The user is then saved in the
 * background with FacebookSaveCallback, which loads photos on success.
 */
public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FaceCheckFragment fragment;

    public FacebookProfileCallback(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        AppUser user = (AppUser) ParseUser.getCurrentUser();

        // A null reply object skips the field copies, but the user is still saved below, so the
        // chain still reaches FacebookSaveCallback.
        if (object != null && user != null) {

            if (object.optString("id").length() > 0) {
                user.setFacebookId(object.optString("id"));
                Log.d("Dateyou", "Facebook id: " + object.optString("id"));
            }

            if (object.optString("link").length() > 0) {
                String fbLink = object.optString("link");
                if (fbLink == null) {
                    user.remove("fbLink");
                } else {
                    user.put("fbLink", fbLink);
                }
                Log.d("Dateyou", ParseUtils.newBuilder("Facebook link: ").append(object.optString("link")).toString());
            } else {
                Log.d("Dateyou", "Facebook no LINK");
            }
        }

        if (user != null) {
            user.saveInBackground(new FacebookSaveCallback(this.fragment));
        }
    }
}
