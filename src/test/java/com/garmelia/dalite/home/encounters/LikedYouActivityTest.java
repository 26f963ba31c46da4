/*
 * Tests the liked-you screen against the backend. Each test logs in a new user, stores an
 * Encounter from a fan named Lia who liked that user, opens the screen and acts on its first row.
 * The helpers build Parse pointer JSON and read Encounter rows back through Backend.rest, so the
 * assertions check what the server stored. The premium flag decides whether the fan's name shows
 * and whether liking or passing writes an answering Encounter.
 */
package com.garmelia.dalite.home.encounters;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseUser;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LikedYouActivityTest {

    @Test
    public void aPremiumUserSeesWhoLikedThemAndLikesBack() throws Exception {
        String me = logIn(true);
        String fan = fanOf(me);
        View row = firstRow();

        assertEquals("Lia", ((TextView) row.findViewById(R.id.nameAndAge)).getText().toString());
        row.findViewById(R.id.likeBtn).performClick();

        // Liking back is seen as a new Encounter in the other direction, from me to the fan,
        // holding YES.
        Backend.waitUntil(() -> "YES".equals(likes(me, fan)));
    }

    @Test
    public void aPremiumUserPassesOnAFan() throws Exception {
        String me = logIn(true);
        String fan = fanOf(me);

        firstRow().findViewById(R.id.dislikeBtn).performClick();

        Backend.waitUntil(() -> "NO".equals(likes(me, fan)));
    }

    @Test
    public void othersSeeNoNameAndCannotAnswer() throws Exception {
        String me = logIn(false);
        String fan = fanOf(me);
        View row = firstRow();

        // Without premium the name is empty, while the premium case above sees Lia.
        assertEquals("", ((TextView) row.findViewById(R.id.nameAndAge)).getText().toString());
        row.findViewById(R.id.likeBtn).performClick();
        Backend.waitUntil(() -> true);

        // The tap still marks the row as liked on screen, yet likes(me, fan) stays empty because
        // no Encounter from me to the fan is written.
        assertEquals(View.VISIBLE, row.findViewById(R.id.liked).getVisibility());
        assertEquals("", likes(me, fan));
    }

    private static View firstRow() throws Exception {
        // The list fills after setup() returns, so the first row is read only once waitUntil sees
        // a child.
        LikedYouActivity activity = Robolectric.buildActivity(LikedYouActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.likes_list);
        Backend.waitUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static String logIn(boolean premium) throws Exception {
        String name = Backend.uniqueName("liked");
        // The returned id is the objectId that fanOf and likes put into their pointers.
        String id = Backend.newUser(name, new JSONObject().put("premium", premium));
        ParseUser.logIn(name, "Passw0rd");
        return id;
    }

    /** A new user who liked `me`. */
    private static String fanOf(String me) throws Exception {
        String fan = Backend.newUser(Backend.uniqueName("fan"), new JSONObject().put("name", "Lia"));
        Backend.rest("POST", "/classes/Encounter", new JSONObject().put("from_user", pointer(fan)).put("to_user", pointer(me)).put("liked", "YES"));
        return fan;
    }

    /** "liked" of the encounter from one user to another, "" when there is none. */
    private static String likes(String from, String to) {
        try {
            JSONObject where = new JSONObject().put("from_user", pointer(from)).put("to_user", pointer(to));
            org.json.JSONArray found = Backend.rest("GET", "/classes/Encounter?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
            // Only the first match is read, and optString also yields an empty string when that
            // row has no liked field.
            return found.length() == 0 ? "" : found.getJSONObject(0).optString("liked");
        } catch (Exception e) {
            // Turning checked failures into an AssertionError lets this be called from inside the
            // waitUntil conditions.
            throw new AssertionError(e);
        }
    }

    private static JSONObject pointer(String id) throws Exception {
        return new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id);
    }
}
