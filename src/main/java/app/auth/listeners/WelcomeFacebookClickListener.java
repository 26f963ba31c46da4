/*
 * Handles the Facebook sign-in tap on the welcome screen. With no network it only shows a
 * no-internet message and changes nothing. Otherwise it hides the sign-in buttons and options,
 * shows progress, disables the gender buttons, and starts a Facebook login with the listed read
 * permissions. WelcomeFacebookLoginCallback receives the result.
 */
package app.auth.listeners;

import android.view.View;

import app.listeners.AppUtils;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.facebook.ParseFacebookUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Facebook Login
 **/
public final class WelcomeFacebookClickListener implements View.OnClickListener {
    public final WelcomeActivity welcomeActivity;

    public WelcomeFacebookClickListener(WelcomeActivity this_) {
        this.welcomeActivity = this_;
    }

    public final void onClick(View view) {
        WelcomeActivity this_ = this.welcomeActivity;

        List permissions = Arrays.asList("public_profile", "email", "user_birthday", "user_gender", "user_photos", "user_location");

        // Checked before anything is hidden, so an offline tap leaves the screen usable.
        boolean check = AppUtils.isNetworkAvailable(this_);

        if (check) {


            // Disabled as well as hidden, so a second tap cannot start another login.
            this_.facebookButton.setEnabled(false);
            this_.facebookButton.setVisibility(View.INVISIBLE);

            this_.loginButton.setEnabled(false);
            this_.loginButton.setVisibility(View.INVISIBLE);

            this_.optionsLayout.setVisibility(View.INVISIBLE);
            this_.progressLayout.setVisibility(View.VISIBLE);

            // The gender buttons are only disabled, not hidden, so they stay in view but ignore
            // taps during login.
            this_.manButton.setEnabled(false);
            this_.womanButton.setEnabled(false);

            ParseFacebookUtils.logInWithReadPermissionsInBackground(

                    this_, permissions, new WelcomeFacebookLoginCallback(this_));
        } else {

            AppUtils.showNoInternet(this_);

        }

    }
}
