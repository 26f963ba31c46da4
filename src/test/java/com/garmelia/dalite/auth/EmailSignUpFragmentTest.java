/*
 * Drives the e-mail sign-up form, which form() reaches by tapping through the welcome screen, its
 * login sheet and the login screen. fill() types every field and ticks the terms box. One test
 * checks that a valid form creates the account, with the gender from preferences and the computed
 * age. The others check that a bad date, an age under eighteen, or an empty or malformed e-mail
 * each leave no user logged in.
 */
package com.garmelia.dalite.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.listeners.AppUtils;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.garmelia.dalite.authUtils.GarmeliaSignupActivity;
import com.parse.ParseUser;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailSignUpFragmentTest {

    /** The form, opened from the e-mail log-in of the welcome screen. */
    private static Activity form() throws Exception {
        ParseUser.logOut();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The gender is stored in preferences before sign-up, and it comes back as the account's
        // "gender" value of "male"; commit writes it at once.
        welcome.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit().putString("gender", "male").commit();
        welcome.loginButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.email_login).performClick();
        // Each launch of the intent that the previous screen started makes that screen the running
        // activity for the next tap.
        Activity login = Backend.launch(Backend.nextStarted(welcome));
        login.findViewById(R.id.signup_button).performClick();
        Activity form = Backend.launch(Backend.nextStarted(login));
        assertEquals(GarmeliaSignupActivity.class, form.getClass());
        return form;
    }

    private static void fill(Activity form, String email, String name, String birthday, String password) {
        ((EditText) form.findViewById(R.id.Registration_emailOrPhone)).setText(email);
        ((EditText) form.findViewById(R.id.Registration_name)).setText(name);
        // Box order matches dd/MM/yyyy: "03/11/1992" becomes "03111992", so the day boxes get 0
        // and 3, the month boxes 1 and 1, and the year boxes 1, 9, 9, 2.
        int[] boxes = {R.id.day_1, R.id.day_2, R.id.month_1, R.id.month_2, R.id.year_1, R.id.year_2, R.id.year_3, R.id.year_4};
        String digits = birthday.replace("/", "");
        // Needs exactly eight digits after removing slashes, or substring throws.
        for (int i = 0; i < boxes.length; i++) ((EditText) form.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
        ((EditText) form.findViewById(R.id.password)).setText(password);
        ((CompoundButton) form.findViewById(R.id.check_terms)).setChecked(true);
    }

    @Test
    public void formCreatesTheAccount() throws Exception {
        Activity form = form();
        String email = Backend.uniqueName("form") + "@example.com";
        String name = Backend.uniqueName("Rita");

        fill(form, email, name, "03/11/1992", "secret1");
        form.findViewById(R.id.Registration_buttonCreateAccount).performClick();

        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(form).getComponent().getClassName());
        JSONObject user = Backend.rest("GET", "/users/" + ParseUser.getCurrentUser().getObjectId(), null);
        assertEquals(email, user.getString("email"));
        assertEquals(name, user.getString("name"));
        assertEquals("male", user.getString("gender"));
        assertEquals(AppUtils.getAge("03/11/1992"), user.getInt("age"));
        // The age threshold is stored on the account along with the computed age.
        assertEquals(18, user.getInt("minAge"));
    }

    @Test
    public void anImpossibleDateOrAnAgeUnderEighteenIsRefused() throws Exception {
        Activity form = form();

        // 2001 is not a leap year, so 29 February does not exist and the date toast is expected.
        fill(form, Backend.uniqueName("form") + "@example.com", "Rita", "29/02/2001", "secret1");
        form.findViewById(R.id.Registration_buttonCreateAccount).performClick();
        assertEquals(form.getString(R.string.signup_user_date), ShadowToast.getTextOfLatestToast());

        // Eighteen tomorrow is seventeen today: age counts full years.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -18);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        // The format gives zero-padded day and month and a four-digit year, so fill gets the eight
        // digits it needs.
        fill(form, Backend.uniqueName("form") + "@example.com", "Rita", String.format("%1$td/%1$tm/%1$tY", birthday), "secret1");
        form.findViewById(R.id.Registration_buttonCreateAccount).performClick();
        // The message resource is a format string, filled here with 18 to match what the form
        // shows.
        assertEquals(String.format(form.getString(R.string.mimiun_age_to_register), 18), ShadowToast.getTextOfLatestToast());
        // form() logged out first, so a current user here could only come from one of these
        // refused attempts.
        assertNull(ParseUser.getCurrentUser());
    }

    @Test
    public void emptyOrInvalidEmailIsRefused() throws Exception {
        Activity form = form();
        EditText email = form.findViewById(R.id.Registration_emailOrPhone);

        // Both the empty text and an address without "@" must give the same error.
        for (String typed : new String[]{"", "rita.example.com"}) {
            // Clears the previous round's error, so the assertion below reads the error set by
            // this attempt.
            email.setError(null);
            fill(form, typed, "Rita", "03/11/1992", "secret1");
            form.findViewById(R.id.Registration_buttonCreateAccount).performClick();

            assertEquals(form.getString(R.string.com_parse_ui_no_email_toast), email.getError().toString());
            assertNull(ParseUser.getCurrentUser());
        }
    }
}
