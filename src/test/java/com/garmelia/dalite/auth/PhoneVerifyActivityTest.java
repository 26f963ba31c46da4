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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyActivityTest {

    private static String loggedIn() throws Exception {
        String name = Backend.uniqueName("verify");
        String id = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        return id;
    }

    private static PhoneVerifyActivity verify(String number) throws Exception {
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class).setup().get();
        verify.phoneInput.setText(number);
        verify.nextButton.performClick();
        Backend.waitUntil(() -> verify.viewPager.getCurrentItem() == 1);
        verify.otpInput.setText(PhoneLoginActivityTest.lastSmsCode());
        return verify;
    }

    @Test
    public void verifiedNumberJoinsTheAccount() throws Exception {
        String id = loggedIn();
        String number = PhoneLoginActivityTest.newNumber();

        PhoneVerifyActivity verify = verify(number);

        Backend.waitUntil(verify::isFinishing);
        JSONObject user = Backend.rest("GET", "/users/" + id, null);
        assertEquals("+1" + number, user.getString("phone_number_full"));
        assertEquals(number, user.getString("phone_number"));
        assertEquals("US", user.getString("country_code"));
        assertEquals("+1", user.getString("country_dial_code"));
    }

    @Test
    public void numberOfAnotherAccountIsRefused() throws Exception {
        String number = PhoneLoginActivityTest.newNumber();
        Backend.newUser(Backend.uniqueName("owner"), new JSONObject().put("phone_number_full", "+1" + number));
        String id = loggedIn();

        PhoneVerifyActivity verify = verify(number);

        Backend.waitUntil(() -> verify.getString(R.string.phone_number_used).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        assertFalse(Backend.rest("GET", "/users/" + id, null).has("phone_number_full"));
    }
}
