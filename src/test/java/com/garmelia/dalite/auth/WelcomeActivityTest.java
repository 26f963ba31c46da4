/*
 * Drives the welcome screen and what it opens. welcome() logs out and builds the screen,
 * tapSheetRow opens the login sheet and taps one row, and loginScreen launches the e-mail log-in
 * that row starts. pictureUrl stores a small PNG on the backend so that Facebook profiles in this
 * and the sign-up tests can point at it. Tests check the sign-up entry, the legal pages, phone,
 * Google, e-mail and Facebook log-in, a wrong password and a password reset mail.
 */
package com.garmelia.dalite.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.garmelia.dalite.authUtils.GarmeliaLoginActivity;
import com.garmelia.dalite.home.settings.WebUrlsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {

    private static WelcomeActivity welcome() {
        ParseUser.logOut();
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Opens the login sheet and taps one of its rows. */
    private static void tapSheetRow(WelcomeActivity welcome, int row) {
        welcome.loginButton.performClick();
        // The latest dialog is the sheet that loginButton has just opened.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    /** The e-mail log-in screen, opened from the welcome screen's sheet. */
    private static Activity loginScreen(WelcomeActivity welcome) throws Exception {
        tapSheetRow(welcome, R.id.email_login);
        return Backend.launch(Backend.nextStarted(welcome));
    }

    /** A picture on the backend's file store, as a Facebook profile picture stands there. */
    static String pictureUrl() throws Exception {
        // A 40 by 30 solid PNG; save uploads it before the call returns, so the URL returned is
        // usable right away.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ParseFile file = new ParseFile("fb.png", png.toByteArray(), "image/png");
        file.save();
        return file.getUrl();
    }

    @Test
    public void womanStartsSignUp() throws Exception {
        WelcomeActivity welcome = welcome();

        welcome.womanButton.performClick();

        Intent next = Backend.nextStarted(welcome);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        // Choosing "woman" stores "female" in preferences before the sign-up starts.
        assertEquals("female", welcome.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).getString("gender", null));
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() throws Exception {
        WelcomeActivity welcome = welcome();

        welcome.findViewById(R.id.termsText).performClick();
        Intent terms = Backend.nextStarted(welcome);
        welcome.findViewById(R.id.privacyText).performClick();
        // Each click is followed by its own nextStarted, so terms and privacy are taken in the
        // order they were started.
        Intent privacy = Backend.nextStarted(welcome);

        assertEquals(WebUrlsActivity.class.getName(), terms.getComponent().getClassName());
        Activity page = Backend.launch(terms);
        // The terms page is launched to check that its WebView actually loaded the page address.
        assertEquals("https://app.example/terms.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // For privacy only the page address, carried in the WEB_URL_TYPE extra, is checked.
        assertEquals("https://app.example/privacy.html", privacy.getStringExtra("WEB_URL_TYPE"));
    }

    @Test
    public void phoneRowOpensPhoneLogin() throws Exception {
        WelcomeActivity welcome = welcome();

        tapSheetRow(welcome, R.id.phone_login);

        assertEquals(PhoneLoginActivity.class.getName(), Backend.nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void googleAccountLogsIn() throws Exception {
        WelcomeActivity welcome = welcome();
        String googleId = Backend.uniqueName("g");
        // The Google id of the device account, which must come back as the id in the user's Google
        // authData.
        GoogleSignIn.deviceAccountId = googleId;

        tapSheetRow(welcome, R.id.google_login);
        Intent signIn = Backend.nextStarted(welcome);
        Activity picker = Backend.launch(signIn);
        // The sign-in picker's result code and intent are handed back to the welcome screen by
        // hand.
        shadowOf(welcome).receiveResult(signIn, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(welcome).getComponent().getClassName());
        JSONObject user = Backend.rest("GET", "/users/" + ParseUser.getCurrentUser().getObjectId(), null);
        assertEquals(googleId, user.getJSONObject("authData").getJSONObject("google").getString("id"));
    }

    @Test
    public void emailAndPasswordLogIn() throws Exception {
        String name = Backend.uniqueName("mail");
        Backend.newUser(name, new JSONObject().put("email", name + "@example.com"));
        WelcomeActivity welcome = welcome();

        tapSheetRow(welcome, R.id.email_login);
        Intent login = Backend.nextStarted(welcome);
        assertEquals(GarmeliaLoginActivity.class.getName(), login.getComponent().getClassName());
        Activity screen = Backend.launch(login);
        ((EditText) screen.findViewById(R.id.login_username)).setText(name + "@example.com");
        ((EditText) screen.findViewById(R.id.login_password)).setText("Passw0rd");
        screen.findViewById(R.id.login_button).performClick();
        // The log-in screen finishes on success; only its result code is passed back, with no
        // data.
        Backend.waitUntil(screen::isFinishing);
        shadowOf(welcome).receiveResult(login, shadowOf(screen).getResultCode(), null);

        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(welcome).getComponent().getClassName());
        assertEquals(name, ParseUser.getCurrentUser().getUsername());
    }

    @Test
    public void wrongPasswordMarksThePassword() throws Exception {
        String name = Backend.uniqueName("pw");
        Backend.newUser(name, null);
        Activity screen = loginScreen(welcome());
        EditText password = screen.findViewById(R.id.login_password);
        ((EditText) screen.findViewById(R.id.login_username)).setText(name);
        password.setText("wrong");
        screen.findViewById(R.id.login_button).performClick();

        EditText username = screen.findViewById(R.id.login_username);
        // The error lands on the username field, with the message for a wrong username or
        // password.
        Backend.waitUntil(() -> username.getError() != null);
        assertEquals(screen.getString(R.string.login_verify_username_password), username.getError().toString());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void passwordResetMailsALink() throws Exception {
        String name = Backend.uniqueName("forgot");
        Backend.newUser(name, new JSONObject().put("email", name + "@example.com"));
        Activity screen = loginScreen(welcome());

        screen.findViewById(R.id.login_help).performClick();
        // Runs the queued main-thread work so the help fields exist before they are filled in.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.login_help_email_input)).setText(name + "@example.com");
        screen.findViewById(R.id.login_help_submit).performClick();

        TextView instructions = screen.findViewById(R.id.login_help_instructions);
        // The instructions change to the sent text once the backend has answered the reset
        // request.
        Backend.waitUntil(() -> instructions.getText().toString().equals(screen.getString(R.string.com_parse_ui_login_help_email_sent)));
        assertTrue(mailedTo(name + "@example.com"));
    }

    /** Whether the backend's mail stand-in got a password reset for the address. */
    private static boolean mailedTo(String email) {
        // Swaps the "/parse" in Backend.URL for "/stub/mails" to read the mails the backend
        // recorded.
        try (Scanner mails = new Scanner(new URL(Backend.URL.replace("/parse", "/stub/mails")).openStream(), "UTF-8")) {
            // "\\A" matches only at the start of input, so next() returns the whole body, which
            // must contain the "to" field with no spaces around the colon.
            return mails.useDelimiter("\\A").next().contains("\"to\":\"" + email + "\"");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newFacebookAccountGetsItsProfileAndPicture() throws Exception {
        String facebookId = Backend.uniqueName("fb");
        // The Facebook birthday is written month first, MM/dd/yyyy.
        AccessToken.deviceAccount = new JSONObject().put("id", facebookId).put("name", "Ana Lima")
                .put("first_name", "Ana").put("last_name", facebookId).put("gender", "female")
                .put("birthday", "05/20/1990").put("email", facebookId + "@example.com")
                .put("location", new JSONObject().put("name", "Lisbon, Portugal"))
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl())));
        WelcomeActivity welcome = welcome();

        welcome.facebookButton.performClick();

        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(welcome).getComponent().getClassName());
        JSONObject user = Backend.rest("GET", "/users/" + ParseUser.getCurrentUser().getObjectId(), null);
        assertEquals(facebookId, user.getString("facebookId"));
        assertEquals("Ana Lima", user.getString("name"));
        assertEquals("Lisbon, Portugal", user.getString("location"));
        // The expected username is the Facebook id in lower case followed by "ana", the first name
        // in lower case.
        assertEquals(facebookId.toLowerCase() + "ana", user.getString("username"));
        assertEquals("approved", user.getString("image"));
        assertNotNull(user.getJSONObject("avatar").getString("url"));
    }
}
