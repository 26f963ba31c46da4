/*
 * Handles the Parse login done through Facebook on the welcome screen. A null user gets an
 * indefinite snackbar with the Facebook error, and the progress is hidden. A new user triggers a
 * Graph "me" request whose response goes to WelcomeFacebookDataCallback. An existing user goes
 * straight to onLoginSuccess.
 */
package app.auth.listeners;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.google.android.material.snackbar.Snackbar;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class WelcomeFacebookLoginCallback implements LogInCallback {
    public final WelcomeActivity activity;

    public WelcomeFacebookLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseUser user, ParseException e) {
        WelcomeActivity activity = this.activity;
        // Only the user is checked, so any failure that yields no user takes this branch.
        if (user == null) {
            Snackbar snackbar = Snackbar.make(activity.rootLayout, R.string.fb_error, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.ok, WelcomeNoOpClickListener.instance);
            // An ARGB colour int of -1 is opaque white.
            snackbar.setActionTextColor(-1);
            snackbar.show();
            activity.hideProgress();
        } else if (user.isNew()) {
            // New user: fetch the Facebook profile data
            WelcomeFacebookDataCallback dataCallback = new WelcomeFacebookDataCallback(activity);
            // Uses the access token set by the Facebook login that just finished. The progress is
            // left showing on this path while the request runs.
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), dataCallback);
            Bundle parameters = new Bundle();
            // These are the same fields and 720x720 picture size as FacebookLoginCallback requests
            // on the sign-up screen.
            parameters.putString("fields",
                    "id,email,name,first_name,last_name,gender,birthday,picture.width(720).height(720),location");
            request.setParameters(parameters);
            request.executeAsync();
        } else {
            activity.onLoginSuccess();
        }
    }
}
