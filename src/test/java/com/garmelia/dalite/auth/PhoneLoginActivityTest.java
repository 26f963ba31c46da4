/*
 * Drives phone-number login. requestCode types a number, asks for an SMS and waits for the pager's
 * code page. lastSmsCode takes the code from the last log entry under the PhoneAuthStandIn tag,
 * and typing it into otpInput submits it. usersWith queries the backend directly to check what was
 * saved. The tests cover a first login that registers and links Facebook, a repeat login, a link
 * without a profile, removal of a stored password_secondary, failures, the resend countdown, a
 * wrong code, changing the number and the country picker. AccessToken.deviceAccount is static, so
 * each test sets it before the Facebook step.
 */
package com.garmelia.dalite.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import app.ui.actions.CountryAdapter;

import com.facebook.AccessToken;
import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.parse.ParseUser;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneLoginActivityTest {

    /** A US mobile number nobody has used yet, without its dial code. */
    static String newNumber() {
        // nextInt(900000) gives 0 to 899999, so the suffix is always six digits from 100000 to
        // 999999; for example 234567 gives "2013334567".
        return "2013" + (100000 + new Random().nextInt(900000));
    }

    /** The code the phone stand-in logged as the last SMS it sent. */
    static String lastSmsCode() {
        // Takes the newest entry for the tag; with none logged, the index is -1 and get throws.
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("PhoneAuthStandIn");
        String text = sms.get(sms.size() - 1).msg;
        // The code is read as the message's final six characters, so the message must end with it.
        return text.substring(text.length() - 6);
    }

    static JSONArray usersWith(String key, String value) throws Exception {
        JSONObject where = new JSONObject().put(key, value);
        // The where clause is JSON, for example {"phone_number_full":"+12013334567"}, URL-encoded
        // into the query; the answer's "results" array holds the matches.
        return Backend.rest("GET", "/users?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
    }

    private static PhoneLoginActivity requestCode(String number) throws Exception {
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        phone.numberPhoneField.setText(number);
        phone.requestSmsButton.performClick();
        // Page 1 of the pager is the code entry page, shown once the code has been sent.
        Backend.waitUntil(() -> phone.viewPager.getCurrentItem() == 1);
        return phone;
    }

    @Test
    public void newNumberRegistersThenLogsInAgain() throws Exception {
        ParseUser.logOut();
        String number = newNumber();
        PhoneLoginActivity phone = requestCode(number);

        // Setting the text is enough to submit the code; no button is pressed.
        phone.otpInput.setText(lastSmsCode());

        // The new account, with no picture nor Facebook, is offered the Facebook link on its way.
        FacebookLink link = (FacebookLink) Backend.launch(Backend.nextStarted(phone));
        // The full number is stored with the "+1" dial code, while phone_number keeps only the ten
        // digits typed.
        JSONObject user = usersWith("phone_number_full", "+1" + number).getJSONObject(0);
        assertFalse(user.has("password_secondary"));
        assertEquals("US", user.getString("country_code"));
        assertEquals("+1", user.getString("country_dial_code"));
        assertEquals(number, user.getString("phone_number"));
        String facebookId = Backend.uniqueName("fbl");
        // The account the link step reads: an id, a location, and a picture URL that points at a
        // file saved on the backend.
        AccessToken.deviceAccount = new JSONObject().put("id", facebookId)
                .put("location", new JSONObject().put("name", "Porto, Portugal"))
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", WelcomeActivityTest.pictureUrl())));
        link.linkButton.performClick();
        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(link).getComponent().getClassName());
        // The picture's "approved" is saved in the background once DispatchActivity has started.
        String id = user.getString("objectId");
        // The lambda cannot throw checked exceptions, so request failures are rethrown as
        // AssertionError and end the wait as a test failure.
        Backend.waitUntil(() -> {
            try {
                return "approved".equals(Backend.rest("GET", "/users/" + id, null).optString("image"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Read again after the wait, so the checks below see the record with the image already
        // approved.
        user = Backend.rest("GET", "/users/" + id, null);
        assertEquals(facebookId, user.getJSONObject("authData").getJSONObject("facebook").getString("id"));
        assertEquals(facebookId, user.getString("facebookId"));
        assertEquals("Porto, Portugal", user.getString("location"));
        assertTrue(user.getJSONObject("avatar").getString("url").startsWith("http"));

        // Linked now, the account goes straight on.
        ParseUser.logOut();
        // Same number again: with Facebook linked, the login skips FacebookLink and goes straight
        // to DispatchActivity.
        PhoneLoginActivity again = requestCode(number);
        again.otpInput.setText(lastSmsCode());
        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(again).getComponent().getClassName());
        assertEquals(user.getString("objectId"), ParseUser.getCurrentUser().getObjectId());
    }

    @Test
    public void linkGoesOnWhenTheProfileCannotBeHad() throws Exception {
        String name = Backend.uniqueName("link");
        Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        // A profile with only an id is enough for the link itself to go ahead.
        AccessToken.deviceAccount = new JSONObject().put("id", Backend.uniqueName("fbn"));
        FacebookLink link = Robolectric.buildActivity(FacebookLink.class).setup().get();

        link.linkButton.performClick();
        AccessToken.deviceAccount = null; // the profile request that follows the link gets no answer

        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(link).getComponent().getClassName());
        // The failed profile request shows fb_error but still lets the user go on to
        // DispatchActivity.
        assertEquals(link.getString(R.string.fb_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordKeptOnTheRecordIsReplacedAtLogIn() throws Exception {
        ParseUser.logOut();
        String number = newNumber();
        // An older account that already owns the number and carries a password_secondary, the
        // field this test expects to be removed.
        String id = Backend.newUser(Backend.uniqueName("old"), new JSONObject().put("phone_number_full", "+1" + number)
                .put("password_secondary", "Passw0rd"));
        PhoneLoginActivity phone = requestCode(number);
        phone.otpInput.setText(lastSmsCode());
        // The started intent is not checked; the call only lets the login go on.
        Backend.nextStarted(phone);
        // The field is removed on the server after the login, so the test waits until a read no
        // longer shows it.
        Backend.waitUntil(() -> {
            try {
                return !Backend.rest("GET", "/users/" + id, null).has("password_secondary");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        ParseUser.logOut();
        PhoneLoginActivity again = requestCode(number);
        again.otpInput.setText(lastSmsCode());
        Backend.nextStarted(again);
        // After the field is gone, a second login with the same number still reaches the same
        // account.
        assertEquals(id, ParseUser.getCurrentUser().getObjectId());
    }

    @Test
    public void lookupFailureIsShown() throws Exception {
        ParseUser.logOut();
        PhoneLoginActivity phone = requestCode(newNumber());
        // Going offline only after the code was sent means the failure hits the lookup that
        // follows the code.
        Backend.offline();

        phone.otpInput.setText(lastSmsCode());

        Backend.waitUntil(() -> phone.getString(R.string.error_ocurred).equals(ShadowToast.getTextOfLatestToast()));
        // The failure must also close the progress dialog, not only show the toast.
        assertFalse(phone.progressDialog.isShowing());
    }

    @Test
    public void eachCodeSentRestartsTheCountdown() throws Exception {
        ParseUser.logOut();
        PhoneLoginActivity phone = requestCode(newNumber());
        // Runs the main looper 61 seconds ahead, past the countdown, so Resend is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, phone.resendView.getVisibility());

        String first = phone.verificationId;
        phone.resendView.performClick();
        // Each code sent gets a new verificationId, so a change shows that the resend went out.
        Backend.waitUntil(() -> !first.equals(phone.verificationId));
        // Resend hidden again shows that the countdown restarted.
        assertEquals(View.GONE, phone.resendView.getVisibility());

        // A new number 30 s into that countdown: its end no longer shows Resend early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        String second = phone.verificationId;
        phone.changeNumberButton.performClick();
        phone.requestSmsButton.performClick();
        Backend.waitUntil(() -> !second.equals(phone.verificationId));
        // 30 plus 31 is 61 seconds after the resend, past its countdown, but only 31 seconds into
        // the new number's, so Resend must still be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.GONE, phone.resendView.getVisibility());
        assertEquals(View.VISIBLE, phone.countdownView.getVisibility());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        ParseUser.logOut();
        String number = newNumber();
        PhoneLoginActivity phone = requestCode(number);
        // Picks a six-digit code that is sure to differ from the one sent.
        String wrong = lastSmsCode().equals("000000") ? "111111" : "000000";

        phone.otpInput.setText(wrong);

        Backend.waitUntil(() -> phone.getString(R.string.error_ocurred).equals(ShadowToast.getTextOfLatestToast()));
        // One toast only: the wrong code produced the error once and nothing else was shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ParseUser.getCurrentUser());
        // A refused code must not create an account for the number.
        assertEquals(0, usersWith("phone_number_full", "+1" + number).length());
    }

    @Test
    public void resendSendsANewCodeAndChangeNumberGoesBack() throws Exception {
        ParseUser.logOut();
        PhoneLoginActivity phone = requestCode(newNumber());
        String first = phone.verificationId;
        phone.resendView.performClick();
        Backend.waitUntil(() -> !first.equals(phone.verificationId));
        phone.changeNumberButton.performClick();

        assertEquals(0, phone.viewPager.getCurrentItem());
        assertEquals(true, phone.requestSmsButton.isEnabled());
        // Back on the code page, the code typed is the one from the resend, the latest one logged.
        phone.viewPager.setCurrentItem(1);
        phone.otpInput.setText(lastSmsCode());
        FacebookLink link = (FacebookLink) Backend.launch(Backend.nextStarted(phone));
        // Skipping the link still leads to DispatchActivity.
        link.skipButton.performClick();
        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(link).getComponent().getClassName());
    }

    @Test
    public void countryPickerSetsTheDialCode() throws Exception {
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        phone.countryCodeView.performClick();
        // The picker's intent is kept, because its result has to be handed back under the same
        // request.
        Intent pick = Backend.nextStarted(phone);
        CountryActivity countries = (CountryActivity) Backend.launch(pick);
        countries.searchField.setText("jam");
        // Deleting index 2 leaves "ja", so the filter must run again on deletion and list Japan.
        countries.searchField.getText().delete(2, 3);
        assertTrue(countries.adapter.countries.stream().anyMatch(c -> c.name.equals("Japan")));

        countries.searchField.setText("fran");
        // Measuring and laying out the RecyclerView makes it bind its rows; without this,
        // findViewHolderForAdapterPosition finds no holder.
        countries.recyclerView.measure(0, 0);
        countries.recyclerView.layout(0, 0, 1000, 2000);
        CountryAdapter.CountryViewHolder france = (CountryAdapter.CountryViewHolder) countries.recyclerView.findViewHolderForAdapterPosition(0);
        // Exactly one style span over the first four characters, the part "fran" matched.
        assertEquals(1, ((Spanned) france.nameView.getText()).getSpans(0, 4, StyleSpan.class).length);
        france.itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(countries).getResultCode());
        // Robolectric does not pass results back between activities, so the picker's result is
        // handed to the phone screen here.
        shadowOf(phone).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("+33", phone.countryCodeView.getText().toString());
        assertEquals("FR", phone.countryIso);
    }
}
