/*
 * Drives adding a phone number to a logged-in account. loggedIn makes and logs in a fresh user,
 * and verify asks for a code, optionally recreates the screen or goes offline, and then types the
 * code. Tests check that the number is saved with its country data, that it survives a recreation,
 * and that a failed lookup or a number already owned by another account keeps the screen open
 * without changing the record.
 */
package com.garmelia.dalite.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyActivityTest {

    private static String loggedIn() throws Exception {
        String name = Backend.uniqueName("verify");
        String id = Backend.newUser(name, null);
        // Passw0rd is the password every account from Backend.newUser is logged in with in these
        // tests.
        ParseUser.logIn(name, "Passw0rd");
        return id;
    }

    /** Asks a code for the number and enters it; in between the screen is recreated, as on a rotation, or the server lost. */
    private static PhoneVerifyActivity verify(String number, boolean recreate, boolean offline) throws Exception {
        ActivityController<PhoneVerifyActivity> screen = Robolectric.buildActivity(PhoneVerifyActivity.class).setup();
        screen.get().phoneInput.setText(number);
        screen.get().nextButton.performClick();
        Backend.waitUntil(() -> screen.get().viewPager.getCurrentItem() == 1);
        // recreate() destroys the activity and builds a new one, as on rotation, and the code is
        // typed into the new instance.
        PhoneVerifyActivity verify = recreate ? screen.recreate().get() : screen.get();
        // Offline only after the code was sent, so sending works and the lookup after entry fails.
        if (offline) Backend.offline();
        verify.otpInput.setText(PhoneLoginActivityTest.lastSmsCode());
        return verify;
    }

    private static PhoneVerifyActivity verify(String number) throws Exception {
        return verify(number, false, false);
    }

    @Test
    public void verifiedNumberJoinsTheAccount() throws Exception {
        String id = loggedIn();
        String number = PhoneLoginActivityTest.newNumber();

        PhoneVerifyActivity verify = verify(number);

        // The screen finishing is the sign that the number was accepted and saved.
        Backend.waitUntil(verify::isFinishing);
        JSONObject user = Backend.rest("GET", "/users/" + id, null);
        assertEquals("+1" + number, user.getString("phone_number_full"));
        assertEquals(number, user.getString("phone_number"));
        assertEquals("US", user.getString("country_code"));
        assertEquals("+1", user.getString("country_dial_code"));
    }

    @Test
    public void codeIsTakenAfterTheScreenIsRecreated() throws Exception {
        String id = loggedIn();
        String number = PhoneLoginActivityTest.newNumber();

        PhoneVerifyActivity verify = verify(number, true, false);

        Backend.waitUntil(verify::isFinishing);
        assertEquals("+1" + number, Backend.rest("GET", "/users/" + id, null).getString("phone_number_full"));
    }

    @Test
    public void lookupFailureIsShown() throws Exception {
        loggedIn();

        PhoneVerifyActivity verify = verify(PhoneLoginActivityTest.newNumber(), false, true);

        Backend.waitUntil(() -> verify.getString(R.string.error_ocurred).equals(ShadowToast.getTextOfLatestToast()));
        // On failure the screen stays open so the user can try again.
        assertFalse(verify.isFinishing());
    }

    @Test
    public void numberOfAnotherAccountIsRefused() throws Exception {
        String number = PhoneLoginActivityTest.newNumber();
        // Another account takes the number first, and only then is the current user created and
        // logged in.
        Backend.newUser(Backend.uniqueName("owner"), new JSONObject().put("phone_number_full", "+1" + number));
        String id = loggedIn();

        PhoneVerifyActivity verify = verify(number);

        Backend.waitUntil(() -> verify.getString(R.string.phone_number_used).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        // The refused number must not reach the current user's record.
        assertFalse(Backend.rest("GET", "/users/" + id, null).has("phone_number_full"));
    }
}
