/*
 * Drives the five-step sign-up wizard: name, birthday, e-mail, photo and password, tracked by
 * currentStep. wizard() logs out, stores "female" as the gender in preferences and builds a fresh
 * wizard. next clicks Next and waits for a given step, since some steps check with the backend
 * first. Tests cover the full path, including picking and cropping a shared picture, as well as
 * refusals for age, a taken e-mail, weak passwords and a taken username, and the Facebook sign-up.
 */
package com.garmelia.dalite.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import app.listeners.AppUtils;

import com.facebook.AccessToken;
import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.parse.ParseUser;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpActivityTest {

    private static SignUpActivity wizard() {
        ParseUser.logOut();
        // The stored gender comes back as the account's "gender", checked as "female" below.
        RuntimeEnvironment.getApplication().getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
                .edit().putString("gender", "female").commit();
        return Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    /** Types dd/MM/yyyy into the eight birthday boxes. */
    private static void typeBirthday(String date) {
        // The boxes are static fields of SignUpActivity, so no wizard instance is passed in.
        EditText[] boxes = {SignUpActivity.dayInput1, SignUpActivity.dayInput2, SignUpActivity.monthInput1, SignUpActivity.monthInput2,
                SignUpActivity.yearInput1, SignUpActivity.yearInput2, SignUpActivity.yearInput3, SignUpActivity.yearInput4};
        String digits = date.replace("/", "");
        // Needs eight digits once slashes are removed, or substring throws.
        for (int i = 0; i < boxes.length; i++) boxes[i].setText(digits.substring(i, i + 1));
    }

    private static void next(SignUpActivity wizard, int expectedStep) throws InterruptedException {
        wizard.nextButton.performClick();
        // Waiting rather than asserting, because moving to a step may wait on a backend answer.
        Backend.waitUntil(() -> wizard.currentStep == expectedStep);
    }

    /** A picture that an app on the device shares. */
    private static Uri sharedPicture() throws Exception {
        // A plain 300 by 200 PNG in the app's files directory, returned as a file Uri as another
        // app's share would give it.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff22aa66);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void fiveStepsCreateTheAccount() throws Exception {
        // Granted beforehand so the photo step can use storage and the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        String email = Backend.uniqueName("wiz") + "@example.com";
        String last = Backend.uniqueName("maria");
        SignUpActivity wizard = wizard();

        wizard.firstNameInput.setText("Ana " + last);
        next(wizard, 2);
        typeBirthday("20/05/1990");
        next(wizard, 3);
        wizard.emailInput.setText(email);
        next(wizard, 4);
        wizard.nextButton.performClick();
        Intent chooser = Backend.nextStarted(wizard);
        // Robolectric does not deliver results, so the chooser's answer, with the picture as data,
        // is handed to the wizard here.
        shadowOf(wizard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(sharedPicture()));
        Intent crop = Backend.nextStarted(wizard);
        // The crop screen is actually launched, and its own result code and intent are passed back
        // to the wizard.
        Activity cropScreen = Backend.launch(crop);
        shadowOf(wizard).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // The photo is processed in the background, so the next step waits for hasPhoto.
        Backend.waitUntil(() -> wizard.hasPhoto);
        next(wizard, 5);
        wizard.passwordInput.setText("Passw0rd");
        wizard.nextButton.performClick();

        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(wizard).getComponent().getClassName());
        JSONObject user = Backend.rest("GET", "/users/" + ParseUser.getCurrentUser().getObjectId(), null);
        assertEquals(email, user.getString("email"));
        // The first name typed was "Ana " plus last, and the expected username is "ana", then
        // last, then "ana" again.
        assertEquals("ana" + last + "ana", user.getString("username"));
        assertEquals("female", user.getString("gender"));
        assertEquals(AppUtils.getAge("20/05/1990"), user.getInt("age"));
        assertNotNull(user.getJSONObject("avatar").getString("url"));
    }

    @Test
    public void underEighteenCannotGoOn() throws Exception {
        SignUpActivity wizard = wizard();
        wizard.firstNameInput.setText("Teen");
        next(wizard, 2);
        // -17 * 365 is 6205 days back, short of seventeen full years once leap days count, so well
        // under eighteen.
        String seventeen = AppUtils.formatBirthday(AppUtils.dateAfterDays(-17 * 365));

        typeBirthday(seventeen);
        wizard.nextButton.performClick();

        assertFalse(wizard.nextButton.isEnabled());
        // The click must neither move on nor leave Next enabled.
        assertEquals(2, wizard.currentStep);
    }

    @Test
    public void takenEmailIsRefused() throws Exception {
        String name = Backend.uniqueName("taken");
        Backend.newUser(name, new JSONObject().put("email", name + "@example.com"));
        SignUpActivity wizard = wizard();
        // Jumps ahead without filling the earlier steps; the wizard then waits on the e-mail step,
        // step 3, as the last assertion shows.
        wizard.nextStep(2);

        wizard.emailInput.setText(name + "@example.com");
        wizard.nextButton.performClick();

        Backend.waitUntil(() -> wizard.emailInputLayout.getError() != null);
        assertEquals(wizard.getString(R.string.email_in_use), wizard.emailInputLayout.getError().toString());
        assertEquals(3, wizard.currentStep);
    }

    @Test
    public void passwordNeedsSixCharactersADigitALowerAndAnUpperCaseLetter() throws Exception {
        SignUpActivity wizard = wizard();
        wizard.nextStep(4);
        // Each password breaks exactly one rule: "Ab1" has only 3 characters, "Abcdefg" no digit,
        // "ABCDEF1" no lower-case letter and "abcdef1" no upper-case letter.
        String[][] refused = {{"Ab1", "minimum_6_caracters"}, {"Abcdefg", "at_least_digits"},
                {"ABCDEF1", "at_least_lower"}, {"abcdef1", "at_least_upper"}};

        for (String[] password : refused) {
            wizard.passwordInput.setText(password[0]);
            wizard.nextButton.performClick();
            // Each message resource is found by its name, so the pairs above can list names rather
            // than ids.
            int message = wizard.getResources().getIdentifier(password[1], "string", wizard.getPackageName());
            // The password is the assertion message, so a failure shows which case broke.
            assertEquals(password[0], wizard.getString(message), wizard.passwordInputLayout.getError().toString());
        }
        assertEquals(null, ParseUser.getCurrentUser());
    }

    @Test
    public void takenUsernameIsRefusedWithCode202() throws Exception {
        String name = Backend.uniqueName("zoe");
        // The account that already exists is named name twice over, the username this first name
        // leads to, so the sign-up hits the username-taken error.
        Backend.newUser(name + name, null);
        SignUpActivity wizard = wizard();
        wizard.firstNameInput.setText(name);
        typeBirthday("01/01/1990");
        wizard.emailInput.setText(Backend.uniqueName("zoe") + "@example.com");
        // A saved one-byte file serves as the photo, so the photo step is skipped.
        wizard.photoFile = new com.parse.ParseFile("picture.jpeg", new byte[]{1}, "image/jpeg");
        wizard.photoFile.save();
        wizard.nextStep(4);

        wizard.passwordInput.setText("Passw0rd");
        wizard.nextButton.performClick();

        Backend.waitUntil(() -> wizard.getString(R.string.com_parse_ui_username_taken_toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void facebookSignUpTakesTheProfileAndPicture() throws Exception {
        String facebookId = Backend.uniqueName("fbw");
        // The profile fields and picture that the Facebook sign-up reads, with the picture stored
        // on the backend.
        AccessToken.deviceAccount = new JSONObject().put("id", facebookId).put("name", "Rui Sousa")
                .put("first_name", "Rui").put("last_name", facebookId).put("gender", "male")
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", WelcomeActivityTest.pictureUrl())));
        SignUpActivity wizard = wizard();

        wizard.facebookRegisterText.performClick();

        assertEquals(DispatchActivity.class.getName(), Backend.nextStarted(wizard).getComponent().getClassName());
        JSONObject user = Backend.rest("GET", "/users/" + ParseUser.getCurrentUser().getObjectId(), null);
        assertEquals(facebookId, user.getString("facebookId"));
        assertEquals("male", user.getString("gender"));
        // The picture is approved during the Facebook sign-up itself, before DispatchActivity is
        // checked.
        assertEquals("approved", user.getString("image"));
        assertNotNull(user.getJSONObject("avatar").getString("url"));
    }
}
