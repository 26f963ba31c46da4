/*
 * Checks where the splash screen sends a visitor. With no current user it starts WelcomeActivity.
 * A logged-in user whose server record gets activationStatus true is logged out, shown the blocked
 * toast and also sent to WelcomeActivity.
 */
package com.garmelia.dalite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void visitorWithNoAccountReachesWelcome() throws Exception {
        // Clears any current user so the splash screen starts as it would for a visitor without an
        // account.
        ParseUser.logOut();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        Intent next = Backend.nextStarted(splash);

        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userBlockedByAdminIsLoggedOutAndSentToWelcome() throws Exception {
        String name = Backend.uniqueName("blocked");
        String id = Backend.newUser(name, null);
        // A one-element array, because the callback lambda cannot assign a local variable; it
        // holds the user once the login answers.
        ParseUser[] loggedIn = new ParseUser[1];
        ParseUser.logInInBackground(name, "Passw0rd", (user, e) -> loggedIn[0] = user);
        // The login runs in the background, so the splash screen must not be built until the
        // callback has stored the user.
        Backend.waitUntil(() -> loggedIn[0] != null);
        // The flag is set on the server only after logging in, so the local user object was loaded
        // before the change.
        Backend.rest("PUT", "/users/" + id, new JSONObject().put("activationStatus", true));

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = Backend.nextStarted(splash);

        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ParseUser.getCurrentUser());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_blocked_by_admin),
                ShadowToast.getTextOfLatestToast());
    }
}
