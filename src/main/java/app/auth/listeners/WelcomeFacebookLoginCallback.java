package app.auth.listeners;

import android.os.Bundle;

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
        // A null user shows fb_error and hides progress, and the exception itself is not
        // inspected.
        if (user == null) {
            Snackbar snackbar = Snackbar.j(activity.rootLayout, R.string.fb_error, -2);
            snackbar.k(R.string.ok, WelcomeNoOpClickListener.instance);
            snackbar.l(-1);
            snackbar.m();
            activity.hideProgress();
        } else if (user.isNew()) {
            // New user: fetch the Facebook profile data
            WelcomeFacebookDataCallback dataCallback = new WelcomeFacebookDataCallback(activity);
            c.e.r request = c.e.r.m(c.e.a_2.b(), dataCallback);
            Bundle parameters = new Bundle();
            parameters.putString("fields",
                    "id,email,name,first_name,last_name,gender,birthday,picture.width(720).height(720),location");
            request.f = parameters;
            request.e();
        } else {
            // Returning users go straight to onLoginSuccess without fetching profile data again.
            activity.onLoginSuccess();
        }
    }
}
