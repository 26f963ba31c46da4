package app.facebook.photos;

import android.util.Log;

import app.listeners.AppUtils;

import common.helpers.ParseUtils;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.garmelia.dalite.R;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

/**
 * Runs after the Parse user has been asked to link with Facebook. It checks the user's link state
 * rather than the exception it receives. When linked, it asks the Graph API for the user's own id
 * and link and hands the reply to FacebookProfileCallback. When not linked, it shows a failure
 * message and closes the loading indicator.
 */
public final class FacebookLinkCallback implements SaveCallback {
    public final FaceCheckFragment fragment;
    public final ParseUser user;

    public FacebookLinkCallback(FaceCheckFragment fragment, ParseUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void done(ParseException ex) {
        boolean isLinked = this.user.isLinked("facebook");
        if (isLinked) {
            Log.d("Dateyou", "Woohoo, user linked with your facebook account");
            Log.d("Dateyou", "Saving Facebook data to Server");
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookProfileCallback(this.fragment));
            // Only id and link are requested, the two fields FacebookProfileCallback reads.
            request.setParameters(ParseUtils.bundleOf("fields", "id,link"));
            request.executeAsync();
        } else {
            Log.d("Dateyou", "Failed to link with your facebook account");
            AppUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.failed_to_link_facebook), true);
            AppUtils.hideLoading(this.fragment.getActivity());
        }
    }
}
