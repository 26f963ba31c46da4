/*
 * Shows the splash layout and, after a one-second delay, hands off to SplashRunnable. For a
 * logged-in user the delay starts only once the background fetch has finished.
 */
package com.garmelia.dalite.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.parse.models.AppUser;
import app.startup.SplashRunnable;

import com.garmelia.dalite.R;

public class SplashScreen extends AppCompatActivity {

    static final long SPLASH_DELAY = 1000L;

    public AppUser currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        currentUser = AppUser.getCurrentUser();
        if (currentUser == null) {
            route();
        } else {
            // Refreshed from the server first, so that a block by the administrator is seen.
            currentUser.fetchInBackground((object, e) -> route());
        }
    }

    private void route() {
        // Posting to the main looper keeps the runnable on the UI thread whichever thread calls
        // route. The fetch's result and error are ignored, so routing happens either way.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this), SPLASH_DELAY);
    }
}
