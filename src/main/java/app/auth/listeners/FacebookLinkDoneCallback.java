/*
 * Handles the save that links the current user to Facebook. It then either asks the Graph API for
 * the user's own profile or reports an error and closes the link screen. The Graph reply goes to
 * FacebookLinkGraphCallback, which gets the same link screen.
 */
package app.auth.listeners;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.FacebookLink;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import app.listeners.AppUtils;

/**
 * Runs after the Facebook link: a linked user's Facebook id, location and picture are fetched for the
 * profile; otherwise the link screen closes.
 */
public final class FacebookLinkDoneCallback implements SaveCallback {
    public final FacebookLink link;
    public final ParseUser user;

    public FacebookLinkDoneCallback(FacebookLink link, ParseUser user) {
        this.link = link;
        this.user = user;
    }

    @Override
    public void done(ParseException e) {
        if (user.isLinked("facebook")) {
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookLinkGraphCallback(link));
            Bundle parameters = new Bundle();
            // Requests a 720 by 720 picture along with id and location; only the fields named here
            // come back to the Graph callback.
            parameters.putString("fields", "id,location,picture.width(720).height(720)");
            request.setParameters(parameters);
            request.executeAsync();
        } else {
            AppUtils.showMessage(link, link.getString(R.string.fb_error), true);
            link.finishLink();
        }
    }
}
