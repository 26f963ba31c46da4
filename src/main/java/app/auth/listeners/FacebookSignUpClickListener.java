/*
 * Starts Facebook login from the sign-up screen. With a network connection it shows loading and
 * logs in through Parse's Facebook utilities, handing the result to FacebookLoginCallback. Without
 * a connection it only shows the no-internet notice.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.facebook.ParseFacebookUtils;

import java.util.Arrays;
import java.util.List;

import app.listeners.AppUtils;

public final class FacebookSignUpClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public FacebookSignUpClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SignUpActivity activity = this.activity;
        // These scopes cover the email, birthday, gender, photo and location data asked for after
        // login.
        List<String> permissions = Arrays.asList("public_profile", "email", "user_birthday", "user_gender",
                "user_photos", "user_location");
        if (AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showLoading(activity, true);
            ParseFacebookUtils.logInWithReadPermissionsInBackground(activity, permissions, new FacebookLoginCallback(activity));
        } else {
            AppUtils.showNoInternet(activity);
        }
    }
}
