/*
 * Drives the profile editor through its UI under Robolectric against a running backend, then
 * checks each edit by reading the user back over the REST API. Each test makes a fresh user
 * through Backend and logs in as them. It opens the editor from an empty host activity with the
 * same click listener the app uses, clicks its rows, sheets and dialogs, and then polls the server
 * until the saved fields match. The id field links these steps: open(JSONObject) sets it and
 * waitForServer reads it.
 */
package com.garmelia.dalite.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.OpenEditProfileListener;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.PhoneVerifyActivity;
import com.garmelia.dalite.home.MLPhoto.VerifyPhotoActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;
import com.parse.ParseUser;

import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    /**
     * Object id of the user made by open(JSONObject). open(String) leaves it unchanged, so
     * waitForServer only queries the right user after the JSONObject overload has run.
     */
    private String id;

    /** Opens the editor the way the profile tab does, for a new user with these fields. */
    private EditProfileActivity open(JSONObject fields) throws Exception {
        // A fresh username on each call keeps each test's user apart from the others on the same
        // server.
        String name = Backend.uniqueName("editor");
        // put changes the caller's object. It adds the name, gender and location that
        // editorShowsTheProfile checks, and it overwrites those keys if the caller already set
        // them.
        id = Backend.newUser(name, fields.put("name", "Ana Silva").put("gender", "female").put("location", "Lisbon"));
        return open(name);
    }

    private EditProfileActivity open(String name) throws Exception {
        // ParseUser.logIn makes this user the current user before the editor is created.
        ParseUser.logIn(name, "Passw0rd");
        // An empty AppCompatActivity, taken through setup, is the activity the listener starts the
        // editor from. nextStarted then picks up that intent, and launch runs it as a real
        // EditProfileActivity.
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new OpenEditProfileListener(home).onClick(null);
        return (EditProfileActivity) Backend.launch(Backend.nextStarted(home));
    }

    private void waitForServer(Predicate<JSONObject> saved) throws InterruptedException {
        // Polls the user's row over REST until the predicate accepts it. A failed request is
        // rethrown as an AssertionError, so it ends the test as a failure.
        Backend.waitUntil(() -> {
            try {
                return saved.test(Backend.rest("GET", "/users/" + id, null));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editorShowsTheProfile() throws Exception {
        EditProfileActivity activity = open(new JSONObject().put("job_title", "Nurse").put("company_name", "Clinic")
                .put("profile_kids", "SY").put("profile_relationship", "SG").put("phone_number", "912345678"));
        assertEquals("Ana Silva", text(activity, R.id.nameAndAge));
        // Gender "female" is shown as "Woman" and joined to the location with a comma. Work is
        // shown the same way, as job title, comma, company.
        assertEquals("Woman, Lisbon", text(activity, R.id.basic_info));
        assertEquals("Nurse, Clinic", text(activity, R.id.my_work));
        assertEquals(activity.getString(R.string.kids_someday), text(activity, R.id.profile_children));
        assertEquals(activity.getString(R.string.single), text(activity, R.id.profile_relationship));
        assertEquals("912345678", text(activity, R.id.phone_number_text));
        // With a phone number on file, the number is shown and the verification button is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.verification_btn).getVisibility());
    }

    @Test
    public void textSheetsSaveAndRefuseEmptyFields() throws Exception {
        EditProfileActivity activity = open(new JSONObject());

        // Each text sheet opens on a click of its row and is held in activity.editSheet. The test
        // reads the sheet's fields from there and clicks its apply button.
        activity.findViewById(R.id.editMyProfile_basicInfo).performClick();
        EditText name = activity.editSheet.findViewById(R.id.editName);
        // A two-letter name is refused: apply sets an error on the field instead of saving.
        name.setText("Al");
        activity.editSheet.findViewById(R.id.apply).performClick();
        assertNotNull(name.getError());
        String surname = Backend.uniqueName("moreau");
        name.setText("Alice " + surname);
        activity.editSheet.findViewById(R.id.apply).performClick();
        // The server must hold the new name, and a username built as "alice", then the surname,
        // then "alice" again. For a surname of "moreau7", that gives "alicemoreau7alice".
        waitForServer(u -> ("Alice " + surname).equals(u.optString("name")) && ("alice" + surname + "alice").equals(u.optString("username")));

        activity.findViewById(R.id.editMyProfile_aboutMe).performClick();
        EditText about = activity.editSheet.findViewById(R.id.about_you);
        // Applying an empty about text is refused and the sheet simply stays open.
        activity.editSheet.findViewById(R.id.apply).performClick();
        assertTrue(activity.editSheet.isShowing());
        about.setText("I like hiking");
        activity.editSheet.findViewById(R.id.apply).performClick();
        waitForServer(u -> "I like hiking".equals(u.optString("aboutMe")));

        activity.findViewById(R.id.my_work_lyt).performClick();
        ((EditText) activity.editSheet.findViewById(R.id.job_title)).setText("Nurse");
        // Work needs both fields: a job title alone puts an error on the company field.
        activity.editSheet.findViewById(R.id.apply).performClick();
        assertNotNull(((EditText) activity.editSheet.findViewById(R.id.company_name)).getError());
        ((EditText) activity.editSheet.findViewById(R.id.company_name)).setText("Clinic");
        activity.editSheet.findViewById(R.id.apply).performClick();
        waitForServer(u -> "Nurse".equals(u.optString("job_title")) && "Clinic".equals(u.optString("company_name")));
        // After the save, the work row shows the new title and company.
        assertEquals("Nurse, Clinic", text(activity, R.id.my_work));

        activity.findViewById(R.id.my_education_lyt).performClick();
        // Applying the empty education sheet puts an error on the school field.
        activity.editSheet.findViewById(R.id.apply).performClick();
        assertNotNull(((EditText) activity.editSheet.findViewById(R.id.school)).getError());
        ((EditText) activity.editSheet.findViewById(R.id.school)).setText("Lisbon University");
        activity.editSheet.findViewById(R.id.apply).performClick();
        waitForServer(u -> "Lisbon University".equals(u.optString("school")));
    }

    @Test
    public void answerSheetsSaveTheChosenCode() throws Exception {
        EditProfileActivity activity = open(new JSONObject());
        // Each pair is the row that opens an answer sheet and one option on that sheet. Tapping an
        // option saves and closes the sheet at once, with no apply button.
        int[][] sheets = {
                {R.id.editMyProfile_work, R.id.what_serious},
                {R.id.editMyProfile_relationship, R.id.taken},
                {R.id.editMyProfile_sexuality, R.id.straight},
                {R.id.editMyProfile_body, R.id.body_slim},
                {R.id.editMyProfile_living, R.id.living_room},
                {R.id.editMyProfile_children, R.id.kids_grown},
                {R.id.editMyProfile_drinking, R.id.drink_socially},
                {R.id.editMyProfile_smoking, R.id.smoke_social},
        };
        for (int[] sheet : sheets) {
            activity.findViewById(sheet[0]).performClick();
            activity.editSheet.findViewById(sheet[1]).performClick();
            assertFalse(activity.editSheet.isShowing());
        }
        // Each chosen option is stored as a two-letter code in its own user column, and all eight
        // columns are checked in one poll.
        waitForServer(u -> "SS".equals(u.optString("profile_honestly_want")) && "TK".equals(u.optString("profile_relationship"))
                && "ST".equals(u.optString("profile_sexuality")) && "SL".equals(u.optString("profile_boty_type"))
                && "RM".equals(u.optString("profile_living")) && "GU".equals(u.optString("profile_kids"))
                && "DS".equals(u.optString("profile_drinking")) && "SM".equals(u.optString("profile_smoking")));
        // The body row shows the chosen option's label string, not its stored code.
        assertEquals(activity.getString(R.string.body_slim), text(activity, R.id.profile_body));

        activity.findViewById(R.id.editMyProfile_height).performClick();
        // Height is edited in an AlertDialog rather than in editSheet. The test therefore takes
        // the latest dialog and finds its EditText by walking the window's views.
        AlertDialog tooLong = (AlertDialog) ShadowDialog.getLatestDialog();
        // An eleven-digit value is submitted first. The test then reopens the dialog and only
        // requires that the later value of 175 reaches the server.
        editText(tooLong.getWindow().getDecorView()).setText("12345678901");
        tooLong.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.editMyProfile_height).performClick();
        AlertDialog height = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(height.getWindow().getDecorView()).setText("175");
        height.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, before the test starts
        // polling.
        shadowOf(Looper.getMainLooper()).idle();
        waitForServer(u -> u.optInt("profile_body_height") == 175);
        // The saved height is shown with a " cm" suffix, so 175 reads "175 cm".
        assertEquals("175 cm", text(activity, R.id.profile_height));
    }

    @Test
    public void languageSheetSavesTheLanguage() throws Exception {
        EditProfileActivity activity = open(new JSONObject());
        activity.findViewById(R.id.editMyProfile_language).performClick();
        RecyclerView languages = activity.editSheet.findViewById(R.id.lang_rv);
        // Under Robolectric the RecyclerView has no size, and so no rows, until it is measured and
        // laid out. A 1000 by 1000 layout makes the first row exist for getChildAt(0).
        languages.measure(0, 0);
        languages.layout(0, 0, 1000, 1000);
        // The first row is English, and tapping its layout saves the code "en".
        assertEquals(activity.getString(R.string.lang_en), text(languages.getChildAt(0), R.id.language_name));
        languages.getChildAt(0).findViewById(R.id.layout).performClick();
        waitForServer(u -> "en".equals(u.optString("profile_language")));
    }

    /**
     * Depth-first search for the first EditText under a view, returning null if there is none. The
     * instanceof test in the loop condition ends the loop at once for views that are not groups.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Works like the Activity overload but searches inside one view, which is how RecyclerView
     * rows are read.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneNumberIsRemovedAndCanBeAddedAgain() throws Exception {
        // The user starts with both the short and the full phone number, so removal has two fields
        // to clear.
        EditProfileActivity activity = open(new JSONObject().put("phone_number", "912345678").put("phone_number_full", "+351912345678"));
        // The edit icon asks for confirmation. Its positive button removes the number, and idling
        // runs the work that click posted.
        activity.findViewById(R.id.phone_number_edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Removal must clear both phone fields on the server; optString reads a missing or empty
        // field as an empty string.
        waitForServer(u -> u.optString("phone_number").isEmpty() && u.optString("phone_number_full").isEmpty());
        // A removal toast is expected too, and polling lets it appear after the save.
        Backend.waitUntil(() -> activity.getString(R.string.phone_number_removed).equals(ShadowToast.getTextOfLatestToast()));
        // With the number gone, the add control starts phone verification.
        activity.findViewById(R.id.cellphone_add).performClick();
        assertEquals(PhoneVerifyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsOpenUploadsPhotosAndVerification() throws Exception {
        EditProfileActivity activity = open(new JSONObject());
        // The add-photo row and the verification button each start an activity, and
        // getNextStartedActivity returns those intents in the order they were started.
        activity.findViewById(R.id.editMyProfile_addPhoto).performClick();
        assertEquals(UploadsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.verification_btn).performClick();
        assertEquals(VerifyPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void photoSlotsOpenTheirPhotoAndMoreOpensTheGrid() throws Exception {
        // This user comes from Photos, which never sets the id field, so waitForServer cannot be
        // used in this test.
        EditProfileActivity activity = open(new Photos(2).name);
        // The photo slots get their click listeners only after the photos load, so the test waits
        // for that before tapping.
        Backend.waitUntil(() -> activity.photoAvatar1.hasOnClickListeners());
        activity.photoAvatar1.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotosViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The second slot opens the viewer at index 1 of the pictures.
        assertEquals(1, viewer.getIntExtra("position", -1));

        // With seven pictures the overflow counter appears and reads "+ 1". Tapping it opens the
        // full grid instead of the viewer.
        EditProfileActivity full = open(new Photos(7).name);
        Backend.waitUntil(() -> full.addAvatarCountText.getVisibility() == View.VISIBLE);
        assertEquals("+ 1", full.addAvatarCountText.getText().toString());
        full.addAvatarCountView.performClick();
        assertEquals(PhotosGridActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
    }
}
