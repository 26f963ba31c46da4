/*
 * Tests unblocking from the blocked users screen, using two queries written like Nearby's filters
 * to see whether each user can find the other. The blocker starts with the other user in
 * blockedUsers, so the screen lists that name and both queries return zero. Tapping the row
 * removes it from the list, after which both queries must find one user.
 */
package com.garmelia.dalite.home.settings;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockedUsersActivityTest {

    /** Both ways Nearby leaves blocked users out: by the viewer's list and by the other's. */
    @Test
    public void unblockingReturnsTheUserToTheLists() throws Exception {
        String otherName = Backend.uniqueName("pest");
        String otherId = Backend.newUser(otherName, new JSONObject().put("name", "Pest"));
        // Parse REST pointer to the other user, stored as the only entry of the blocker's
        // blockedUsers.
        JSONObject pointer = new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", otherId);
        String name = Backend.uniqueName("blocker");
        String myId = Backend.newUser(name, new JSONObject().put("blockedUsers", new JSONArray().put(pointer)));
        ParseUser.logIn(name, "Passw0rd");
        BlockedUsersActivity screen = Robolectric.buildActivity(BlockedUsersActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.blockedList);
        Backend.waitUntil(() -> screen.adapter.getCount() == 1);
        assertEquals("Pest", screen.adapter.getItem(0));
        // Both counts are zero while the block stands.
        assertEquals(0, seenByMe(otherName) + seenByOther(myId, otherId));

        // Tapping row 0 removes it from the screen at once, while the server change is polled for.
        list.performItemClick(null, 0, 0);

        assertEquals(0, screen.adapter.getCount());
        Backend.waitUntil(() -> seenByOther(myId, otherId) == 1);
        // seenByMe is checked only after the server shows the change.
        assertEquals(1, seenByMe(otherName));
    }

    /** Nearby's clause for the users the viewer blocked. */
    private static int seenByMe(String otherName) throws Exception {
        // Collects the ids in the current user's blockedUsers list, then counts users with the
        // other's name that are not among those ids.
        List<String> blocked = new ArrayList<>();
        for (AppUser u : AppUser.getCurrentUser().getBlockedUsers()) blocked.add(u.getObjectId());
        return AppUser.getUserQuery().whereEqualTo("username", otherName).whereNotContainedIn("objectId", blocked).count();
    }

    /** Nearby's clause, seen by the other user, for the users who blocked them. */
    private static int seenByOther(String myId, String otherId) {
        try {
            // A pointer-only AppUser for the other user is enough for whereNotContainedIn on the
            // blockedUsers array. The count is of the blocker, when the blocker's list lacks that
            // pointer.
            AppUser other = ParseObject.createWithoutData(AppUser.class, otherId);
            return AppUser.getUserQuery().whereEqualTo("objectId", myId).whereNotContainedIn("blockedUsers", Collections.singletonList(other)).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
