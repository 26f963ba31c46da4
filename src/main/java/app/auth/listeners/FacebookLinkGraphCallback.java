/*
 * Handles the Facebook profile response after linking. It copies the profile id and location name
 * into the current user. A null response shows an error and finishes the flow. Otherwise the user
 * is saved, and FacebookLinkSaveCallback receives the raw profile.
 */
package app.auth.listeners;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.FacebookLink;
import com.parse.ParseUser;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookLinkGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLink link;

    public FacebookLinkGraphCallback(FacebookLink link) {
        this.link = link;
    }

    public final void onCompleted(JSONObject object, GraphResponse response) {
        FacebookLink this_ = this.link;
        ParseUser user = ParseUser.getCurrentUser();

        if ((object != null) && (((AppUser) user) != null)) {
            JSONObject data = object;
            // optString returns an empty string for a missing key, so an absent id leaves the
            // stored one untouched.
            if (data.optString("id").length() > 0) {
                ((AppUser) user).setFacebookId(data.optString("id"));
            }
            try {
                // getJSONObject and getString throw when "location" or its "name" is missing; the
                // catch below absorbs that, so a profile without a location still keeps its id and
                // is saved.
                if (data.getJSONObject("location").getString("name").length() > 0) {
                    ((AppUser) user).put("location", data.getJSONObject("location").optString("name"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if (object == null) {
            // The profile could not be had: the link stands, and the sign-in goes on without it
            AppUtils.showMessage(this_, this_.getString(R.string.fb_error), true);
            this_.finishLink();
        } else if (user != null) {
            FacebookLinkSaveCallback callback = new FacebookLinkSaveCallback(this_, object);

            ((AppUser) user).saveInBackground(callback);
            return;
        }

    }

}
