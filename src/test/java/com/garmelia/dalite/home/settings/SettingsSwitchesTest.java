/*
 * Checks that the notification, privacy and invisible-mode switch screens show the logged-in
 * user's stored fields and write each toggle back. Each test creates a user with chosen fields
 * through logIn, builds the screen and clicks switches. It then polls Backend.waitUntil until
 * stored, which reads the user over Backend.rest, sees the new values.
 */
package com.garmelia.dalite.home.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.settings.accountPreferences.SettingsInvisibleModeActivity;
import com.garmelia.dalite.home.settings.accountPreferences.SettingsNotificationsActivity;
import com.garmelia.dalite.home.settings.accountPreferences.SettingsPrivacyActivity;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsSwitchesTest {

    /** A push switch is on until the user turns it off, which stores TRUE under its key. */
    @Test
    public void pushSwitchesStartFromAndStoreTheUsersChoice() throws Exception {
        // Only pushMessages is set, to true; the other five keys start unset.
        String id = logIn("pushy", new JSONObject().put("pushMessages", true));
        Activity screen = Robolectric.buildActivity(SettingsNotificationsActivity.class).setup().get();
        int[] switches = {R.id.messagesSwitch, R.id.likedSwitch, R.id.favoritedSwitch, R.id.matchesSwitch, R.id.visitorSwitch, R.id.liveSwitch};
        String[] keys = {"pushMessages", "pushLikedYou", "pushFavoritedYou", "pushMatches", "pushProfileVisitor", "pushLive"};

        for (int i = 0; i < switches.length; i++) {
            CompoundButton button = screen.findViewById(switches[i]);
            // True means off: pushMessages, stored true, shows unchecked, and each of the five
            // unset keys shows checked. keys[i] names the switch in a failure message.
            assertEquals(keys[i], i > 0, button.isChecked());
            // Each click flips its switch, so pushMessages should end stored false and the other
            // five stored true.
            button.performClick();
        }

        for (int i = 0; i < keys.length; i++) {
            // Copied into locals because the lambda below needs effectively final values.
            String key = keys[i];
            boolean off = i > 0;
            Backend.waitUntil(() -> stored(id, key) == off);
        }
    }

    /** The switches say "hide": ticked, they store what the lists read as hidden. */
    @Test
    public void privacySwitchesStoreWhatTheListsRead() throws Exception {
        // Distance starts stored as true and online status starts unset.
        String id = logIn("shy", new JSONObject().put("privacyShowDistance", true));
        Activity screen = Robolectric.buildActivity(SettingsPrivacyActivity.class).setup().get();
        CompoundButton distance = screen.findViewById(R.id.showDistanceSwitch);
        CompoundButton status = screen.findViewById(R.id.showOnlineStatusSwitch);
        // Distance is unchecked because its key is true, and status is checked because its key is
        // unset, which fits the switches reading as "hide".
        assertFalse(distance.isChecked());
        assertTrue(status.isChecked());

        distance.performClick();
        status.performClick();

        // After the clicks, status should be stored true and distance false.
        Backend.waitUntil(() -> stored(id, "privacyShowOnlineStatus") && !stored(id, "privacyShowDistance"));
        // Reading the user through the AppUser model checks that its getters agree with the raw
        // fields.
        AppUser seen = AppUser.getUserQuery().get(id);
        assertTrue(seen.isShowingStatus());
        assertFalse(seen.isShowDistance());
    }

    /** Almost invisible leaves the user out of Nearby's query (its privacyAlmostInvisible clause). */
    @Test
    public void invisibleModeHidesTheUserFromNearby() throws Exception {
        String id = logIn("ghost", null);
        Activity screen = Robolectric.buildActivity(SettingsInvisibleModeActivity.class).setup().get();
        // The key starts unset and the user still counts, so a missing field passes
        // whereNotEqualTo(..., true).
        assertEquals(1, nearby(id));

        CompoundButton almostInvisible = screen.findViewById(R.id.almostInvisibleSwitch);
        assertFalse(almostInvisible.isChecked());
        almostInvisible.performClick();
        // The other two switches are clicked as well, and the wait below checks all three, but
        // only privacyAlmostInvisible is in nearby's query.
        screen.findViewById(R.id.cloakedInvisibilitySwitch).performClick();
        screen.findViewById(R.id.hidePremiumSwitch).performClick();

        Backend.waitUntil(() -> stored(id, "privacyAlmostInvisible") && stored(id, "privacyCloakedInvisibility") && stored(id, "privacyHidePremiumStatus"));
        assertEquals(0, nearby(id));
    }

    private static int nearby(String id) throws Exception {
        // The objectId filter limits the count to this user, so other users on the server cannot
        // change it.
        return AppUser.getUserQuery().whereEqualTo("objectId", id).whereNotEqualTo("privacyAlmostInvisible", true).count();
    }

    private static String logIn(String prefix, JSONObject fields) throws Exception {
        String name = Backend.uniqueName(prefix);
        // The returned id is kept for the REST reads and the query by objectId.
        String id = Backend.newUser(name, fields);
        ParseUser.logIn(name, "Passw0rd");
        return id;
    }

    private static boolean stored(String id, String key) {
        try {
            // optBoolean gives false for a missing key, so an unset field and false read the same.
            return Backend.rest("GET", "/users/" + id, null).optBoolean(key);
        } catch (Exception e) {
            // Turns a failed request into a test failure, so the helper needs no throws clause and
            // fits inside the polling lambdas.
            throw new AssertionError(e);
        }
    }
}
