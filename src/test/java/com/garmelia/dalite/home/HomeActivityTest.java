package com.garmelia.dalite.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.encounters.callbacks.EncountersFragment;
import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.app.DispatchActivity;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /** A place of this test's own, so users of other tests are out of range. */
    private final double lat = new Random().nextDouble() * 100 - 50, lon = new Random().nextDouble() * 300 - 150;

    @Test
    public void encountersShowOnlyUsersInRangeNotBlockingNorSwiped() throws Exception {
        String me = logIn(person(0, 30).put("distanceFilter", 50));
        String near = Backend.newUser(Backend.uniqueName("near"), person(0.1, 28));
        Backend.newUser(Backend.uniqueName("far"), person(3, 28));
        Backend.newUser(Backend.uniqueName("old"), person(0.1, 60));
        Backend.newUser(Backend.uniqueName("blocker"), person(0.1, 28).put("blockedUsers", new org.json.JSONArray().put(pointer(me))));
        String swiped = Backend.newUser(Backend.uniqueName("swiped"), person(0.1, 28));
        Backend.rest("POST", "/classes/Encounter", new JSONObject().put("from_user", pointer(me)).put("to_user", pointer(swiped)).put("liked", "NO"));

        EncountersFragment encounters = home();

        assertEquals(List.of(near), ids(encounters.cards));
        assertEquals(View.VISIBLE, encounters.rootLayout.getVisibility());
    }

    /** Opens the app as a logged-in user does, and waits for the encounter cards. */
    private EncountersFragment home() throws Exception {
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        Intent next = Backend.nextStarted(dispatch);
        HomeActivity home = (HomeActivity) Backend.launch(next);
        EncountersFragment encounters = (EncountersFragment) home.currentFragment;
        Backend.waitUntil(() -> encounters.shimmerView != null && !encounters.shimmerView.isShimmerStarted());
        return encounters;
    }

    /** A user of age `age` at `km` × 111 km north of this test's place, with a photo and a birthday. */
    private JSONObject person(double degrees, int age) throws Exception {
        return new JSONObject().put("age", age).put("hasGeopoint", true)
                .put("geopoint", new JSONObject().put("__type", "GeoPoint").put("latitude", lat + degrees).put("longitude", lon))
                .put("avatar", new JSONObject().put("__type", "File").put("name", "a.png").put("url", Backend.URL + "/files/dalite/a.png"))
                .put("birthday", new JSONObject().put("__type", "Date").put("iso", "1995-01-01T00:00:00.000Z"))
                .put("minAge", 18).put("maxAge", 40).put("distanceFilter", 50).put("prefGender", "both").put("gender", "female");
    }

    private static String logIn(JSONObject fields) throws Exception {
        String name = Backend.uniqueName("me");
        String id = Backend.newUser(name, fields);
        ParseUser.logIn(name, "Passw0rd");
        return id;
    }

    private static JSONObject pointer(String id) throws Exception {
        return new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id);
    }

    private static List<String> ids(List<AppUser> users) {
        List<String> ids = new ArrayList<>();
        for (AppUser user : users) ids.add(user.getObjectId());
        return ids;
    }
}
