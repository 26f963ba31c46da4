/*
 * Tests the Nearby tab against the backend. Each test logs in a user placed at a random spot of
 * its own, adds other users at set offsets, ages and genders, opens the app through
 * DispatchActivity and waits for the Nearby search to end. Assertions read the fragment's items
 * and spotlight lists, its empty and badge views, the intents it starts, and the user record saved
 * on the server after filters or a location change. Location tests grant the permissions and feed
 * fixes to the shadow LocationManager, then wait until the server latitude follows.
 */
package com.garmelia.dalite.home.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.RadioButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nearby.NearbyFragment;
import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.garmelia.dalite.home.HomeActivity;
import com.garmelia.dalite.home.connections.FeatureActivationActivity;
import com.garmelia.dalite.home.payments.PaymentsActivity;
import com.garmelia.dalite.modules.rangeBarView.RangeSeekBar;
import com.google.android.gms.ads.nativead.NativeAd;
import com.parse.ParseUser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    /** A place of this test's own, so users of other tests are out of range. */
    private final double lat = new Random().nextDouble() * 100 - 50, lon = new Random().nextDouble() * 300 - 150;

    @Test
    public void showsOnlyPeopleInRangeOfAgeAndGenderInTheirOrderAndTheSpotlight() throws Exception {
        // Me: 30, male, wanting women, with the ages 18 to 40 and distance filter 50 that person()
        // sets.
        logIn(person(0, 30, "male").put("prefGender", "female"));
        String near = Backend.newUser(Backend.uniqueName("near"), person(0.1, 28, "female"));
        // far is 3 degrees away, about 333 km, old at 60 is past maxAge 40, and man fails the
        // gender preference, so none of these three is listed.
        Backend.newUser(Backend.uniqueName("far"), person(3, 28, "female"));
        Backend.newUser(Backend.uniqueName("old"), person(0.1, 60, "female"));
        Backend.newUser(Backend.uniqueName("man"), person(0.1, 28, "male"));
        // spotlit's visits end in one day, ended's ended a day ago, and later's end in two days.
        String spotlit = Backend.newUser(Backend.uniqueName("spotlit"), person(0.2, 28, "female").put("getMoreVisits", date(1)));
        String ended = Backend.newUser(Backend.uniqueName("ended"), person(0.2, 28, "female").put("getMoreVisits", date(-1)));
        String later = Backend.newUser(Backend.uniqueName("later"), person(0.1, 28, "female").put("getMoreVisits", date(2)));

        NearbyFragment nearby = nearby(home());

        // The oldest first, and the spotlight soonest to end first, not the nearest first.
        assertEquals(List.of(near, spotlit, ended, later), ids(nearby.items));
        assertEquals(View.VISIBLE, nearby.recyclerView.getVisibility());
        Backend.waitUntil(() -> nearby.spotlightUsers.size() == 3);
        // The spotlight list holds the current user first, then spotlit and later, whose visits
        // still run, soonest ending first; ended is left out.
        assertEquals(List.of(AppUser.getCurrentUser().getObjectId(), spotlit, later), ids(new ArrayList<>(nearby.spotlightUsers)));
    }

    @Test
    public void aUserWithNoLocationSeesTheNoLocationState() throws Exception {
        JSONObject me = person(0, 30, "male");
        // Dropping geopoint leads to the empty view with the location-not-found title and no
        // items.
        me.remove("geopoint");
        logIn(me);

        NearbyFragment nearby = nearby(home());

        assertEquals(View.VISIBLE, nearby.emptyView.getVisibility());
        assertEquals(nearby.getString(R.string.loca_n_found), nearby.titleText.getText().toString());
        assertTrue(nearby.items.isEmpty());
    }

    @Test
    public void theFilterSheetSavesGenderStatusAndDistanceAndSearchesAgain() throws Exception {
        String me = logIn(person(0, 30, "female").put("prefGender", "both"));
        Backend.newUser(Backend.uniqueName("woman"), person(0.1, 28, "female"));
        String man = Backend.newUser(Backend.uniqueName("man"), person(0.1, 28, "male"));
        Backend.newUser(Backend.uniqueName("farther"), person(0.3, 28, "male"));
        HomeActivity home = home();
        NearbyFragment before = nearby(home);
        // woman, man and farther all show before the filter changes, since prefGender is both.
        assertEquals(3, before.items.size());

        home.toolbarRightIcon.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(R.id.radio_male)).setChecked(true);
        ((RadioButton) sheet.findViewById(R.id.radio_filter_new)).setChecked(true);
        ((RangeSeekBar) sheet.findViewById(R.id.rangeBar_distance)).setValue(20);
        sheet.findViewById(R.id.filter_confirm).performClick();

        assertFalse(sheet.isShowing());
        // Confirming replaces the current fragment, so the wait is for a new NearbyFragment whose
        // loading view is gone, not the old one.
        Backend.waitUntil(() -> home.currentFragment != before && ((NearbyFragment) home.currentFragment).loadingView != null
                && ((NearbyFragment) home.currentFragment).loadingView.getVisibility() == View.GONE);
        assertEquals(List.of(man), ids(((NearbyFragment) home.currentFragment).items));
        // The three filter choices are read back from the server until all of them match.
        Backend.waitUntil(() -> "male".equals(user(me).optString("prefGender")) && "new".equals(user(me).optString("prefStatus"))
                && user(me).optInt("distanceFilter") == 20);
    }

    @Test
    public void aPlaceSearchedFromTheFilterSheetIsSavedAsTheLocation() throws Exception {
        String me = logIn(person(0, 30, "female").put("prefGender", "both"));
        HomeActivity home = home();
        nearby(home);
        home.toolbarRightIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.locationInput).performClick();
        ManualLocationActivity manual = (ManualLocationActivity) Backend.launch(Backend.nextStarted(home));

        Address lisbon = new Address(Locale.US);
        lisbon.setFeatureName("Lisbon");
        lisbon.setAddressLine(0, "Lisbon, Portugal");
        lisbon.setLatitude(38.72);
        lisbon.setLongitude(-9.14);
        // The shadow geocoder answers every lookup with this one Lisbon address, so typing Lisb
        // lists a single place.
        shadowOf(manual.placesClient.geocoder).setFromLocation(Collections.singletonList(lisbon));
        manual.searchField.setText("Lisb");
        Backend.waitUntil(() -> manual.placesRecycler.getChildCount() == 1);
        manual.placesRecycler.getChildAt(0).performClick();

        // Picking the place finishes the screen, and the saved record then holds its feature name
        // and coordinates.
        Backend.waitUntil(manual::isFinishing);
        JSONObject saved = user(me);
        assertEquals("Lisbon", saved.getString("location"));
        assertEquals(38.72, saved.getJSONObject("geopoint").getDouble("latitude"), 1e-6);
        assertEquals(-9.14, saved.getJSONObject("geopoint").getDouble("longitude"), 1e-6);
    }

    @Test
    public void theCurrentPositionIsSavedAsTheLocation() throws Exception {
        String me = logIn(person(0, 30, "female"));
        grantLocation();
        // The fix is one degree north of the test's place, so the saved latitude lat + 1 differs
        // from the lat the user was created with.
        here(lat + 1, lon);
        ManualLocationActivity manual = Robolectric.buildActivity(ManualLocationActivity.class).setup().get();

        // nearbyLayout takes the device's current position instead of a searched place.
        manual.nearbyLayout.performClick();

        Backend.waitUntil(manual::isFinishing);
        assertEquals(lat + 1, user(me).getJSONObject("geopoint").getDouble("latitude"), 1e-6);
    }

    @Test
    public void theLocationIsKeptUpToDate() throws Exception {
        String me = logIn(person(0, 30, "female").put("locationEnabled", true));
        grantLocation();
        here(lat + 1, lon);
        nearby(home());
        // With locationEnabled, opening Nearby saves the device position; the next fix, two
        // degrees north, must update it without reopening anything.
        Backend.waitUntil(() -> Math.abs(latitude(me) - (lat + 1)) < 1e-6);

        here(lat + 2, lon);

        Backend.waitUntil(() -> Math.abs(latitude(me) - (lat + 2)) < 1e-6);
    }

    @Test
    public void pullingDownSearchesAgain() throws Exception {
        logIn(person(0, 30, "female").put("prefGender", "both"));
        NearbyFragment nearby = nearby(home());
        assertTrue(nearby.items.isEmpty());
        String newcomer = Backend.newUser(Backend.uniqueName("newcomer"), person(0.1, 28, "male"));

        // SwipeRefreshLayout keeps its refresh listener in a private field, so it is read by
        // reflection and called directly, as a pull-down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(nearby.swipeRefresh)).onRefresh();

        Backend.waitUntil(() -> !nearby.items.isEmpty());
        assertEquals(List.of(newcomer), ids(nearby.items));
        // After the refresh the spinner is off and the list holds the newcomer made after the
        // first search.
        assertFalse(nearby.swipeRefresh.isRefreshing());
    }

    @Test
    public void anAdIsShownAfterEveryFifteenPeople() throws Exception {
        logIn(person(0, 30, "female").put("prefGender", "both"));
        // Sixteen men 0.1 degrees away all match this user's preferences.
        for (int i = 0; i < 16; i++) Backend.newUser(Backend.uniqueName("crowd"), person(0.1, 28, "male"));

        NearbyFragment nearby = nearby(home());

        // Sixteen people plus one ad make 17 items: the ad sits at index 15, after the first
        // fifteen people, and no second ad follows the sixteenth.
        assertEquals(17, nearby.items.size());
        assertTrue(nearby.items.get(15) instanceof NativeAd);
        assertEquals(1, nearby.items.stream().filter(item -> item instanceof NativeAd).count());
    }

    @Test
    public void endedVisitsShowTheOfferWhichSellsThemWithoutCredits() throws Exception {
        // Visits that ended a day ago, with 99 credits, make the badge visible, and tapping it
        // starts PaymentsActivity for GET_MORE_VISITS.
        logIn(person(0, 30, "female").put("getMoreVisits", date(-1)).put("credits", 99));
        HomeActivity home = home();
        NearbyFragment nearby = nearby(home);
        assertEquals(View.VISIBLE, nearby.unreadBadge.getVisibility());

        nearby.unreadBadge.performClick();

        Intent next = Backend.nextStarted(home);
        assertEquals(PaymentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GET_MORE_VISITS", next.getStringExtra("PAYMENT_TYPE"));
    }

    @Test
    public void theSpotlightHeaderOffersVisitsForCredits() throws Exception {
        logIn(person(0, 30, "female").put("credits", 100));
        HomeActivity home = home();
        NearbyFragment nearby = nearby(home);
        View spotlightRow = nearby.getView().findViewById(R.id.spotlight_rv);
        // The header exists only once the spotlight list is bound, so it is waited for before the
        // click.
        Backend.waitUntil(() -> spotlightRow.findViewById(R.id.add_new_spotlight_header) != null);

        spotlightRow.findViewById(R.id.add_new_spotlight_header).performClick();

        // With 100 credits the header starts FeatureActivationActivity with the same
        // GET_MORE_VISITS type.
        Intent next = Backend.nextStarted(home);
        assertEquals(FeatureActivationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GET_MORE_VISITS", next.getStringExtra("PAYMENT_TYPE"));
    }

    @Test
    public void runningVisitsHideTheOffer() throws Exception {
        // Visits still running for another day keep the badge gone.
        logIn(person(0, 30, "female").put("getMoreVisits", date(1)));

        NearbyFragment nearby = nearby(home());

        assertEquals(View.GONE, nearby.unreadBadge.getVisibility());
    }

    /** Opens the app as a logged-in user does. */
    private static HomeActivity home() throws Exception {
        // For a logged-in user DispatchActivity starts HomeActivity, which the test launches from
        // the started intent.
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        return (HomeActivity) Backend.launch(Backend.nextStarted(dispatch));
    }

    /** Opens the Nearby tab and waits for its search. */
    private static NearbyFragment nearby(HomeActivity home) throws Exception {
        home.bottomNavigation.setSelectedItemId(R.id.action_near_by);
        // The fragment is returned only once it is current and its loading view exists and is
        // gone.
        Backend.waitUntil(() -> home.currentFragment instanceof NearbyFragment && ((NearbyFragment) home.currentFragment).loadingView != null
                && ((NearbyFragment) home.currentFragment).loadingView.getVisibility() == View.GONE);
        return (NearbyFragment) home.currentFragment;
    }

    private static void grantLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device is at that place now. */
    private static void here(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The service and the GPS provider are turned on first, and the fix carries the current
        // time.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** A user of that age and gender, `degrees` × 111 km north of this test's place, with a photo and a birthday. */
    private JSONObject person(double degrees, int age, String gender) throws Exception {
        // Every person shares the same preferences, ages 18 to 40 and distance filter 50, and each
        // gets a geopoint with hasGeopoint set.
        return new JSONObject().put("age", age).put("hasGeopoint", true).put("gender", gender).put("name", "N")
                .put("geopoint", new JSONObject().put("__type", "GeoPoint").put("latitude", lat + degrees).put("longitude", lon))
                .put("avatar", new JSONObject().put("__type", "File").put("name", "a.png").put("url", Backend.URL + "/files/dalite/a.png"))
                .put("birthday", new JSONObject().put("__type", "Date").put("iso", "1995-01-01T00:00:00.000Z"))
                .put("minAge", 18).put("maxAge", 40).put("distanceFilter", 50);
    }

    private static JSONObject date(int days) throws Exception {
        // days may be negative: date(-1) is this moment yesterday, in Parse's Date JSON form.
        return new JSONObject().put("__type", "Date").put("iso", java.time.Instant.now().plus(java.time.Duration.ofDays(days)).toString());
    }

    private static String logIn(JSONObject fields) throws Exception {
        String name = Backend.uniqueName("me");
        String id = Backend.newUser(name, fields);
        ParseUser.logIn(name, "Passw0rd");
        return id;
    }

    private static JSONObject user(String id) {
        try {
            return Backend.rest("GET", "/users/" + id, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static double latitude(String id) {
        JSONObject point = user(id).optJSONObject("geopoint");
        // NaN never comes within 1e-6 of a value, so a user without a geopoint keeps the latitude
        // waits going.
        return point == null ? Double.NaN : point.optDouble("latitude");
    }

    private static List<String> ids(List<?> users) {
        List<String> ids = new ArrayList<>();
        // Each element is cast to AppUser, so this is called only on lists holding people and no
        // ads.
        for (Object user : users) ids.add(((AppUser) user).getObjectId());
        return ids;
    }
}
