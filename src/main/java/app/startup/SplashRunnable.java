/*
 * Decides where the splash screen goes next. A signed-in user's language is synced with local
 * preferences, and then the user is sent home, or logged out and sent to the welcome screen if
 * blocked. Without a current user it goes straight to the welcome screen.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.SplashScreen;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.home.HomeActivity;
import com.parse.ParseUser;

public final class SplashRunnable implements Runnable {
    public final SplashScreen screen;

    public SplashRunnable(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {

        if (screen.currentUser != null) {

            String language;
            // A language on the user overwrites the local KEY_LANGUAGE; only an empty one makes
            // the local value flow back to the user.
            if (!screen.currentUser.getLanguage().isEmpty()) {

                language = screen.currentUser.getLanguage();

                SharedPreferences sp = screen.getSharedPreferences(
                        "application_preferences", Context.MODE_PRIVATE
                );
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("KEY_LANGUAGE", language);
                editor.apply();
            } else {
                // update user with saved language
                String lang = screen.getSharedPreferences("application_preferences",
                        Context.MODE_PRIVATE).getString("KEY_LANGUAGE", "en");

                screen.currentUser.put("profile_language", lang);
                // The save runs in the background and is not awaited before navigating.
                screen.currentUser.saveInBackground();
            }

            // The blocked check uses the user loaded on the splash screen, so the blocked user is
            // signed out before the welcome screen opens.
            if (screen.currentUser.isBlocked()) {
                AppUtils.showMessage(screen, screen.getString(R.string.user_blocked_by_admin), true);
                // Log out current user
                ParseUser.logOut();
                // Redirect to Welcome screen
                AppUtils.goToActivity(screen, WelcomeActivity.class);
            } else
                AppUtils.goToActivity(screen, HomeActivity.class);
        } else
            AppUtils.goToActivity(screen, WelcomeActivity.class);
    }
}
