/*
 * Tests the account settings screen against the backend: adding an e-mail to a phone-only account,
 * refusing bad e-mails, and logging out. Each test makes a user, logs in, builds AccountActivity
 * and drives its fields and buttons. It then reads the user, the sessions or the stub mail list
 * back over HTTP to see what changed.
 */
package com.garmelia.dalite.home.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.home.settings.account.AccountActivity;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /** A phone account has no e-mail: it gets the one typed, and a mail to set a password. */
    @Test
    public void emailIsSavedAndThePasswordMailSent() throws Exception {
        String name = Backend.uniqueName("phone");
        String id = Backend.newUser(name, new JSONObject().put("phone_number", "5550100"));
        ParseUser.logIn(name, "Passw0rd");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        String email = name + "@example.com";

        // The leading space checks that the address is trimmed before saving, since the server
        // must hold it without that space.
        account.emailField.setText(" " + email);
        account.findViewById(R.id.emailButton).performClick();

        Backend.waitUntil(account::isFinishing);
        JSONObject user = Backend.rest("GET", "/users/" + id, null);
        assertEquals(email, user.getString("email"));
        // The account is flagged with passwordReset, and a mail to the new address must appear in
        // the stub's list.
        assertTrue(user.getBoolean("passwordReset"));
        // The check is a text search of the serialized mail list for a "to" field equal to the
        // address.
        assertTrue(mails().toString().contains("\"to\":\"" + email + "\""));
    }

    @Test
    public void emptyOrInvalidEmailIsRefused() throws Exception {
        String name = Backend.uniqueName("typo");
        String id = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();

        // Input of only spaces counts as empty and gives the email_empty error, not invalid_email.
        account.emailField.setText("  ");
        account.findViewById(R.id.emailButton).performClick();
        assertEquals(account.getString(R.string.email_empty), account.emailField.getError().toString());

        // An address of the form someone@nowhere is refused as invalid.
        account.emailField.setText("someone@nowhere");
        account.findViewById(R.id.emailButton).performClick();
        assertEquals(account.getString(R.string.invalid_email), account.emailField.getError().toString());

        // The pause gives any save a chance to happen. Only then does the test check that the
        // screen stayed open and that no e-mail reached the server.
        Thread.sleep(300);
        assertFalse(account.isFinishing());
        assertFalse(Backend.rest("GET", "/users/" + id, null).has("email"));
    }

    @Test
    public void logOutEndsTheSessionAndOpensWelcome() throws Exception {
        String name = Backend.uniqueName("leaver");
        String id = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        // The user is first linked to the current installation, so the test can see logging out
        // remove that link.
        ParseUser.getCurrentUser().put("installation", ParseInstallation.getCurrentInstallation());
        ParseUser.getCurrentUser().save();
        assertTrue(Backend.rest("GET", "/users/" + id, null).has("installation"));
        // The session token is kept so the session can be looked up after logout.
        String token = ParseUser.getCurrentUser().getSessionToken();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();

        account.findViewById(R.id.logOutButton).performClick();

        Intent next = Backend.nextStarted(account);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen must be started with the task cleared, so back cannot return to the
        // signed-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(ParseUser.getCurrentUser());
        assertFalse(Backend.rest("GET", "/users/" + id, null).has("installation"));
        // Uri.encode escapes the JSON where clause for the query string. The session row must
        // disappear, and this is polled for.
        String where = Uri.encode(new JSONObject().put("sessionToken", token).toString());
        Backend.waitUntil(() -> sessions(where) == 0);
    }

    private static int sessions(String where) {
        try {
            // Counts the session rows matching the encoded clause; errors are rethrown as an
            // AssertionError.
            return Backend.rest("GET", "/sessions?where=" + where, null).getJSONArray("results").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONArray mails() throws Exception {
        // Reads the stub's whole list of sent mails from the test server as one JSON array.
        try (InputStream in = new URL("http://localhost:1337/stub/mails").openStream()) {
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
