/*
 * Tests the basic info settings screen, namely the name dialog and the gender picker, checking
 * each on screen and then on the server. logIn makes a fresh user and logs in as them. field()
 * reads one column of that user back over REST and returns an empty string for a missing one.
 */
package com.garmelia.dalite.home.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.home.settings.basicInfo.BasicInfoActivity;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BasicInfoActivityTest {

    @Test
    public void nameDialogSavesTheNameAndUsername() throws Exception {
        String id = logIn(new JSONObject().put("name", "Old Name"));
        BasicInfoActivity screen = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        // The name is "Ana " plus a unique part, and a trailing space is typed after it to check
        // trimming.
        String name = Backend.uniqueName("Ana ");

        screen.nameText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findField(dialog.getWindow().getDecorView()).setText(name + " ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's posted work, so nameText is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(name, screen.nameText.getText().toString());
        // The expected username is the full name plus the first name, lower-cased with spaces
        // removed; "Ana B" would give "anabana".
        String username = (name + "Ana").toLowerCase().replaceAll(" ", "");
        Backend.waitUntil(() -> username.equals(field(id, "username")));
        assertEquals(name, field(id, "name"));
        // The first word, "Ana", is saved as first_name.
        assertEquals("Ana", field(id, "first_name"));
    }

    @Test
    public void genderPickerSavesTheGender() throws Exception {
        String id = logIn(null);
        BasicInfoActivity screen = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        // The gender group stays hidden until the placeholder is tapped. Choosing female then
        // hides the placeholder, shows "Woman" and saves "female".
        assertEquals(View.GONE, screen.genderGroup.getVisibility());

        screen.genderPlaceholder.performClick();
        assertEquals(View.VISIBLE, screen.genderGroup.getVisibility());
        screen.femaleButton.performClick();

        assertEquals(View.GONE, screen.genderPlaceholder.getVisibility());
        assertEquals("Woman", screen.genderText.getText().toString());
        Backend.waitUntil(() -> "female".equals(field(id, "gender")));
    }

    private static EditText findField(View view) {
        // Depth-first search for the first EditText in the dialog's view tree, returning null if
        // there is none.
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = findField(((ViewGroup) view).getChildAt(i));
            if (field != null) return field;
        }
        return null;
    }

    private static String logIn(JSONObject fields) throws Exception {
        // Creates a uniquely named user with the given fields, logs in as them and returns their
        // object id.
        String name = Backend.uniqueName("basic");
        String id = Backend.newUser(name, fields);
        ParseUser.logIn(name, "Passw0rd");
        return id;
    }

    private static String field(String id, String key) {
        try {
            return Backend.rest("GET", "/users/" + id, null).optString(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
