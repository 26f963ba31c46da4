/*
 * Handles the Parse login done through Facebook on the sign-up screen. A null user shows the
 * Facebook error and hides loading. A brand-new user triggers a Graph "me" request, and its
 * response goes to FacebookProfileCallback. A returning user skips profile fetching and finishes
 * sign-up directly.
 */
package app.auth.listeners;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import app.listeners.AppUtils;

public final class FacebookLoginCallback implements LogInCallback {
    public final SignUpActivity activity;

    public FacebookLoginCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseUser user, ParseException e) {
        SignUpActivity activity = this.activity;
        // Only the user is checked: any failure that yields no user lands here, whatever the error
        // object holds.
        if (user == null) {
            AppUtils.showMessage(activity, activity.getString(R.string.fb_error), true);
            AppUtils.hideLoading(activity);
        } else if (user.isNew()) {
            // New user: fetch the Facebook profile data
            FacebookProfileCallback dataCallback = new FacebookProfileCallback(activity);
            // Uses the access token set by the Facebook login that just completed. The request
            // runs asynchronously, and loading is not hidden on this path.
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), dataCallback);
            Bundle parameters = new Bundle();
            // The picture is requested at 720x720, and this list must cover every field
            // FacebookProfileCallback reads from the response.
            parameters.putString("fields",
                    "id,email,name,first_name,last_name,gender,birthday,picture.width(720).height(720),location");
            request.setParameters(parameters);
            request.executeAsync();
        } else {
            activity.finishSignUp();
        }
    }

}
