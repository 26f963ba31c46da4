/*
 * Drives the profile sheet that the mutual-attraction screen opens from the match's photo, against
 * the local Parse Server that Backend reaches with its master key. A fresh user logs in, a second
 * user with a name and age is created, fetched and passed to the activity in the intent. Clicking
 * the photo yields the latest dialog, whose controls are then clicked in turn. Each server-side
 * effect is checked with count, while Backend.waitUntil runs the main looper until the
 * asynchronous save lands.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.encounters.MutualAttractionActivity;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /** The match's photo opens the profile sheet: the visit is recorded, a like and a message are sent from it. */
    @Test
    public void profileSheetRecordsTheVisitAndLikesAndMessages() throws Exception {
        String name = Backend.uniqueName("visitor");
        String me = Backend.newUser(name, null);
        // Logging in before the second user exists makes the visitor the current user whose
        // actions the sheet records; newUser always sets the password Passw0rd.
        ParseUser.logIn(name, "Passw0rd");
        String other = Backend.newUser(Backend.uniqueName("seen"), new JSONObject().put("name", "Ida").put("age", 31));
        AppUser user = ParseObject.createWithoutData(AppUser.class, other);
        // Fetched so the object put in the intent carries the name and age fields, not only its
        // id.
        user.fetch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MutualAttractionActivity.class).putExtra("user_object", user);
        MutualAttractionActivity screen = Robolectric.buildActivity(MutualAttractionActivity.class, intent).setup().get();

        screen.findViewById(R.id.matched_photo).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Ida, 31", ((TextView) sheet.findViewById(R.id.name_age)).getText().toString());
        // Requires exactly one VISITOR row from me to other, so a visit recorded twice would also
        // keep this wait from succeeding.
        Backend.waitUntil(() -> count("ChatConversation", "type", "VISITOR", me, other, "fromUser", "toUser") == 1);

        sheet.findViewById(R.id.like).performClick();
        assertEquals(View.GONE, sheet.findViewById(R.id.like).getVisibility());
        Backend.waitUntil(() -> count("Encounter", "liked", "YES", me, other, "from_user", "to_user") == 1);

        ((EditText) sheet.findViewById(R.id.message_field)).setText("Hi Ida");
        sheet.findViewById(R.id.send).performClick();
        Backend.waitUntil(() -> sheet.findViewById(R.id.message_layout).getVisibility() != View.VISIBLE);
        assertEquals(1, count("Message", "message", "Hi Ida", me, other, "fromUser", "toUser"));
    }

    /**
     * Builds a where clause of one string field plus two _User pointers, URL-encodes it and
     * returns the size of the results array, e.g. Encounter with liked YES from me to other gives
     * 1 after one like. Any failure becomes an AssertionError so the method can be used inside
     * waitUntil's lambdas.
     */
    private static int count(String className, String key, String value, String from, String to, String fromKey, String toKey) {
        try {
            JSONObject where = new JSONObject().put(key, value).put(fromKey, pointer(from)).put(toKey, pointer(to));
            return Backend.rest("GET", "/classes/" + className + "?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null)
                    .getJSONArray("results").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject pointer(String id) throws Exception {
        return new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id);
    }
}
