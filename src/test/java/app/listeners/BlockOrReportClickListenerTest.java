/*
 * Robolectric test of unblocking from a profile's more menu, against the backend. A blocker whose
 * blockedUsers array points at two users is created over REST and logged in.
 * ProfileMoreClickListener is clicked for one of them with DialogUtils.isBlocked set, and pressing
 * the dialog's block button must leave only the other pointer.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BlockOrReportClickListenerTest {

    @Test
    public void unblockRemovesOnlyThatUser() throws Exception {
        String keptId = Backend.newUser(Backend.uniqueName("kept"), null);
        String targetId = Backend.newUser(Backend.uniqueName("target"), null);
        String name = Backend.uniqueName("blocker");
        // blockedUsers is seeded as an array of Parse pointers built by pointer().
        String id = Backend.newUser(name, new JSONObject().put("blockedUsers", new JSONArray().put(pointer(keptId)).put(pointer(targetId))));
        ParseUser.logIn(name, "Passw0rd");
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogUtils.isBlocked = true;

        new ProfileMoreClickListener(activity, AppUser.getCurrentUser(), ParseObject.createWithoutData(AppUser.class, targetId)).onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();

        // Polled because the update lands asynchronously; one entry must remain, and it must be
        // the kept user rather than the target.
        Backend.waitUntil(() -> blocked(id).length() == 1);
        assertEquals(keptId, blocked(id).optJSONObject(0).optString("objectId"));
    }

    /**
     * Wraps checked exceptions in AssertionError so it can be called from the waitUntil lambda.
     */
    private static JSONArray blocked(String id) {
        try {
            return Backend.rest("GET", "/users/" + id, null).getJSONArray("blockedUsers");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject pointer(String id) throws Exception {
        // Parse's REST pointer form for a _User object.
        return new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id);
    }
}
