/*
 * Checks that the favourite listener toggles a FAVORITE ChatConversation between the logged-in
 * user and another user, with the static DialogUtils.isFavorite flag tracking the state. The
 * listener is built on a bottom sheet in a bare activity, the sheet is shown before each onClick,
 * and the server's row count is read over REST through favourites.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteClickListenerTest {

    @Test
    public void secondTapRemovesTheFavourite() throws Exception {
        String name = Backend.uniqueName("fan");
        String fromId = Backend.newUser(name, null);
        String toId = Backend.newUser(Backend.uniqueName("star"), null);
        ParseUser.logIn(name, "Passw0rd");
        AppUser to = ParseObject.createWithoutData(AppUser.class, toId);
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        // A profile that is not a favourite is open (earlier tests may have left another's state).
        DialogUtils.isFavorite = false;
        DialogUtils.favoriteInteraction = null;
        FavoriteClickListener favorite = new FavoriteClickListener(sheet, AppUser.getCurrentUser(), to);

        sheet.show();
        // The first tap adds the favourite; the test waits on the flag rather than asserting it at
        // once, then expects exactly one row.
        favorite.onClick(null);
        Backend.waitUntil(() -> DialogUtils.isFavorite);
        assertEquals(1, favourites(fromId, toId));

        sheet.show();
        favorite.onClick(null);
        // After the second tap the flag is already false without running the looper, while the
        // row's deletion is only awaited.
        assertFalse(DialogUtils.isFavorite);
        Backend.waitUntil(() -> favourites(fromId, toId) == 0);
    }

    /**
     * Counts FAVORITE conversations from fromId to toId; a REST or JSON failure becomes an
     * AssertionError so the method fits in a waitUntil lambda.
     */
    private static int favourites(String fromId, String toId) {
        try {
            JSONObject where = new JSONObject().put("type", "FAVORITE")
                    .put("fromUser", pointer(fromId)).put("toUser", pointer(toId));
            return Backend.rest("GET", "/classes/ChatConversation?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null)
                    .getJSONArray("results").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject pointer(String id) throws Exception {
        return new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id);
    }
}
