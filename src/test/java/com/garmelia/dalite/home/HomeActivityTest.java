/*
 * Drives the home screen under Robolectric against a live backend, checking card filtering, likes,
 * passes, undo, crushes, blocking, dialogs, tabs, push taps, connectivity and location saving.
 * Each test creates its users through Backend and logs one of them in with logIn. It then opens
 * the app through home() and acts on views or callbacks of HomeActivity and EncountersFragment.
 * Results are read back from the server with first, user and blocked, often inside
 * Backend.waitUntil because the app's saves may finish after the click returns. Users from other
 * runs may still be in range, so tests check only for ids they created themselves.
 */
package com.garmelia.dalite.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.client.core.modules.showcase.ShowcaseView;
import app.encounters.callbacks.EncounterRefreshCallback;
import app.encounters.callbacks.EncounterSearchCallback;
import app.encounters.callbacks.EncountersFragment;
import app.parse.models.AppUser;
import app.parse.models.Encounter;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.garmelia.dalite.home.connections.FeatureActivationActivity;
import com.garmelia.dalite.home.encounters.LikedYouActivity;
import com.garmelia.dalite.home.encounters.MutualAttractionActivity;
import com.garmelia.dalite.home.payments.PaymentsActivity;
import com.garmelia.dalite.home.profile.PhotosViewerActivity;
import com.garmelia.dalite.home.profile.ReportBlockActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;
import com.parse.FindCallback;
import com.parse.ParseUser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner gives each test a simulated Android application, so activities, dialogs
 * and services such as LocationManager and ConnectivityManager are shadows the tests can steer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /** A place of this test's own, so users of other tests are out of range. */
    private final double lat = new Random().nextDouble() * 100 - 50, lon = new Random().nextDouble() * 300 - 150;

    @Test
    public void encountersShowOnlyUsersInRangeNotBlockingNorSwiped() throws Exception {
        // The signed-in user is 30 with a 50 km range; person already sets distanceFilter 50, so
        // this put only restates it.
        String me = logIn(person(0, 30).put("distanceFilter", 50));
        // A tenth of a degree of latitude is about 11 km, inside the 50 km range, and 28 is inside
        // the ages 18 to 40, so near must become a card.
        String near = Backend.newUser(Backend.uniqueName("near"), person(0.1, 28));
        // Each hidden user breaks one rule: far is three degrees (about 333 km) away, old is 60
        // and above maxAge 40, and blocker lists the signed-in user in its blockedUsers.
        List<String> hidden = new ArrayList<>(List.of(Backend.newUser(Backend.uniqueName("far"), person(3, 28)),
                Backend.newUser(Backend.uniqueName("old"), person(0.1, 60)),
                Backend.newUser(Backend.uniqueName("blocker"), person(0.1, 28).put("blockedUsers", new org.json.JSONArray().put(pointer(me))))));
        String swiped = Backend.newUser(Backend.uniqueName("swiped"), person(0.1, 28));
        hidden.add(swiped);
        // A stored pass (liked NO) from the signed-in user marks swiped as already seen, so it
        // must not come back as a card.
        Backend.rest("POST", "/classes/Encounter", new JSONObject().put("from_user", pointer(me)).put("to_user", pointer(swiped)).put("liked", "NO"));

        EncountersFragment encounters = home();

        // Users that other tests left on the server may be in range too: only this test's users count.
        assertTrue(ids(encounters.cards).contains(near));
        // retainAll leaves only the hidden users that also became cards; comparing that list with
        // an empty one reports any leaked id in the failure message.
        hidden.retainAll(ids(encounters.cards));
        assertEquals(List.of(), hidden);
        // The card layout rather than the empty view shows, since at least near is a card.
        assertEquals(View.VISIBLE, encounters.rootLayout.getVisibility());
    }

    @Test
    public void usersIBlockedAreLeftOutAlsoWithNoEncounters() throws Exception {
        String blocked = Backend.newUser(Backend.uniqueName("blocked"), person(0.1, 28));
        // Here the block is on the signed-in user's side, set before logging in so the logged-in
        // user carries it.
        logIn(person(0, 30).put("blockedUsers", new JSONArray().put(pointer(blocked))));
        String near = Backend.newUser(Backend.uniqueName("near"), person(0.1, 28));
        EncountersFragment encounters = home();

        // Both callbacks are fed an empty Encounter list and no error, as when the user has no
        // past encounters, to check that each still applies the block list on that path.
        for (FindCallback<Encounter> lookup : List.of(new EncounterSearchCallback(encounters), new EncounterRefreshCallback(encounters))) {
            // Clearing first makes near's later appearance proof that this callback refilled the
            // cards, not a leftover from opening the screen.
            encounters.cards.clear();
            lookup.done(new ArrayList<>(), null);
            Backend.waitUntil(() -> ids(encounters.cards).contains(near));
            assertFalse(ids(encounters.cards).contains(blocked));
        }
    }

    @Test
    public void likingAUserWhoLikedYouMakesAMatch() throws Exception {
        String me = logIn(person(0, 30));
        String fan = Backend.newUser(Backend.uniqueName("fan"), person(0.1, 28));
        // The fan's earlier like toward the signed-in user is what turns the like below into a
        // match.
        Backend.rest("POST", "/classes/Encounter", encounter(fan, me, "YES"));
        EncountersFragment encounters = home();

        topCard(encounters, R.id.card_like).performClick();

        Intent match = Backend.nextStarted(encounters.getActivity());
        assertEquals(MutualAttractionActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(fan, ((AppUser) match.getParcelableExtra("user_object")).getObjectId());
        // Both directions must end up flagged matched: the fan's old encounter as well as the one
        // the like creates.
        Backend.waitUntil(() -> first(fan, me).optBoolean("matched") && first(me, fan).optBoolean("matched"));
    }

    @Test
    public void passIsSavedAndAPremiumUndoTakesItBack() throws Exception {
        // premium true is what allows the undo below; the next test runs the same steps without
        // it.
        String me = logIn(person(0, 30).put("premium", true));
        String other = Backend.newUser(Backend.uniqueName("other"), person(0.1, 28));
        EncountersFragment encounters = home();
        HomeActivity home = (HomeActivity) encounters.getActivity();

        topCard(encounters, R.id.card_pass).performClick();
        Backend.waitUntil(() -> "NO".equals(first(me, other).optString("liked")));
        assertEquals(View.VISIBLE, home.undoButton.getVisibility());

        home.undoButton.performClick();
        // The undo deletes the stored pass rather than changing it, so first returns the empty
        // object, whose length is 0.
        Backend.waitUntil(() -> first(me, other).length() == 0);
        // topPosition 0 means the passed card is back on top of the stack.
        assertEquals(0, encounters.layoutManager.state.topPosition);
        assertEquals(View.GONE, home.undoButton.getVisibility());
    }

    @Test
    public void undoIsRefusedWithoutPremium() throws Exception {
        String me = logIn(person(0, 30));
        String other = Backend.newUser(Backend.uniqueName("other"), person(0.1, 28));
        EncountersFragment encounters = home();
        HomeActivity home = (HomeActivity) encounters.getActivity();
        topCard(encounters, R.id.card_pass).performClick();
        Backend.waitUntil(() -> first(me, other).length() > 0);

        home.undoButton.performClick();
        // The condition is already true, so nothing here waits for a server change; the checks
        // below confirm none happened.
        Backend.waitUntil(() -> true);

        // topPosition stays 1, past the passed card, and the stored NO stays, so the refused undo
        // changed nothing.
        assertEquals(1, encounters.layoutManager.state.topPosition);
        assertEquals("NO", first(me, other).optString("liked"));
        Intent payments = Backend.nextStarted(home);
        assertEquals(PaymentsActivity.class.getName(), payments.getComponent().getClassName());
        // PREMIUM_TYPE tells the payments screen which premium feature led to it.
        assertEquals("DATOO_PREMIUM_UNDO", payments.getStringExtra("PREMIUM_TYPE"));
    }

    @Test
    public void crushWithoutCreditsIsRefused() throws Exception {
        // 40 credits is below the 50 a crush costs in the next test, so the credit button must not
        // spend.
        String me = logIn(person(0, 30).put("credits", 40));
        String other = Backend.newUser(Backend.uniqueName("other"), person(0.1, 28));
        EncountersFragment encounters = home();

        topCard(encounters, R.id.card_crush).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_credit).performClick();
        Backend.waitUntil(() -> true);

        // topPosition 0, no encounter and an unchanged balance of 40 show the crush was refused
        // with no side effect.
        assertEquals(0, encounters.layoutManager.state.topPosition);
        assertEquals(0, first(me, other).length());
        assertEquals(40, user(me).getInt("credits"));
    }

    @Test
    public void crushForCreditsSpendsFiftyAndNotifiesACrush() throws Exception {
        String me = logIn(person(0, 30).put("credits", 60));
        String other = Backend.newUser(Backend.uniqueName("other"), person(0.1, 28));
        // Registering a device for the other user gives the later Backend.pushed check a device to
        // look at.
        Backend.registerDevice(other);
        EncountersFragment encounters = home();

        topCard(encounters, R.id.card_crush).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_credit).performClick();

        Backend.waitUntil(() -> "YES".equals(first(me, other).optString("liked")));
        // 60 minus the 50-credit cost leaves 10.
        assertEquals(10, user(me).getInt("credits"));
        assertFalse(sheet.isShowing());
        Backend.waitUntil(() -> Backend.pushed(other, "CRUSH"));
    }

    @Test
    public void aCardDraggedRightAfterACrushIsAPlainLike() throws Exception {
        // 50 credits pays for exactly one crush, leaving 0 for the drag that follows.
        String me = logIn(person(0, 30).put("credits", 50));
        String first = Backend.newUser(Backend.uniqueName("first"), person(0.1, 28));
        String second = Backend.newUser(Backend.uniqueName("second"), person(0.1, 28));
        Backend.registerDevice(first);
        Backend.registerDevice(second);
        EncountersFragment encounters = home();
        // The crush hits the first card; next is the other of the two test users, which the drag
        // below must like.
        String crushed = encounters.cards.get(0).getObjectId(), next = crushed.equals(first) ? second : first;
        topCard(encounters, R.id.card_crush).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_credit).performClick();
        Backend.waitUntil(() -> "YES".equals(first(me, crushed).optString("liked")));

        View stack = encounters.cardStackView;
        // The touches below need a card on top to land on, so the test waits for a top view first.
        Backend.waitUntil(() -> encounters.layoutManager.getTopView() != null);
        long now = SystemClock.uptimeMillis();
        float y = stack.getHeight() / 2F;
        // Each row holds an action and an x position: a press 20 px from the left edge, moves to
        // 60 and to 10 px short of the right edge, then a release there, so the card is dragged
        // right across nearly the whole width. The action is kept as a float only to share the
        // array and is cast back to int.
        for (float[] at : new float[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, stack.getWidth() - 10F}, {MotionEvent.ACTION_UP, stack.getWidth() - 10F}}) {
            // Down time and event time are both now, y is half the stack's height and 0 is the
            // meta state.
            stack.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) at[0], at[1], y, 0));
        }

        Backend.waitUntil(() -> "YES".equals(first(me, next).optString("liked")));
        // A plain like sends LIKED_YOU, and no CRUSH push may go out even though a crush was made
        // just before.
        Backend.waitUntil(() -> Backend.pushed(next, "LIKED_YOU"));
        assertFalse(Backend.pushed(next, "CRUSH"));
    }

    @Test
    public void crushForAVideoIsCountedForTheDay() throws Exception {
        String me = logIn(person(0, 30));
        String other = Backend.newUser(Backend.uniqueName("other"), person(0.1, 28));
        EncountersFragment encounters = home();
        // The video button needs a loaded rewarded ad, so the test waits until the fragment holds
        // one before tapping.
        Backend.waitUntil(() -> encounters.rewardedAd != null);

        topCard(encounters, R.id.card_crush).performClick();
        // Idling the main looper runs posted work so the crush sheet is shown before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_ads).performClick();

        Backend.waitUntil(() -> "YES".equals(first(me, other).optString("liked")));
        assertFalse(sheet.isShowing());
        // One watched video raises the day's counter from none to 1.
        Backend.waitUntil(() -> user(me).optInt("crush_ads_counter") == 1);
    }

    @Test
    public void fiveVideoCrushesADayHideTheVideo() throws Exception {
        // Five video crushes stamped with the current instant count as today's, so the daily limit
        // is reached.
        logIn(person(0, 30).put("crush_ads_counter", 5)
                .put("crush_ads_date", new JSONObject().put("__type", "Date").put("iso", new java.util.Date().toInstant().toString())));
        Backend.newUser(Backend.uniqueName("other"), person(0.1, 28));
        EncountersFragment encounters = home();

        topCard(encounters, R.id.card_crush).performClick();

        // Only the video section of the sheet is hidden, not the sheet itself.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ads_lyt).getVisibility());
    }

    @Test
    public void blockFromTheCardThenUnblock() throws Exception {
        String me = logIn(person(0, 30));
        String other = Backend.newUser(Backend.uniqueName("other"), person(0.1, 28));
        EncountersFragment encounters = home();

        topCard(encounters, R.id.card_more).performClick();
        // The first click is on the card's more sheet; the second goes to whichever dialog is
        // latest after it, which must also hold a block view, and completes the block.
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();
        Backend.waitUntil(() -> blocked(me).contains(other));

        // Fetching refreshes the local current user so it holds the new block; the sheet opened
        // next reads it and labels the toggle unblock.
        AppUser.getCurrentUser().fetch();
        topCard(encounters, R.id.card_more).performClick();
        TextView toggle = ShadowDialog.getLatestDialog().findViewById(R.id.block);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unblock), toggle.getText().toString());
        toggle.performClick();
        // Unblocking must empty the server-side list again.
        Backend.waitUntil(() -> blocked(me).isEmpty());
    }

    @Test
    public void blockAndReportFromTheCardOpensTheReport() throws Exception {
        logIn(person(0, 30));
        String other = Backend.newUser(Backend.uniqueName("other"), person(0.1, 28));
        EncountersFragment encounters = home();

        topCard(encounters, R.id.card_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.block_and_report).performClick();

        Intent report = Backend.nextStarted(encounters.getActivity());
        assertEquals(ReportBlockActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the card's user under the extra key user.
        assertEquals(other, ((AppUser) report.getParcelableExtra("user")).getObjectId());
    }

    @Test
    public void fewerThanThreePhotosPromptTheUploads() throws Exception {
        // person gives the user only an avatar, fewer than three photos.
        logIn(person(0, 30));
        HomeActivity home = (HomeActivity) home().getActivity();

        // The prompt appears by itself after opening, so the test waits for the activity's dialog
        // to be showing.
        Backend.waitUntil(() -> home.dialog != null && home.dialog.isShowing());
        home.dialog.findViewById(R.id.primary_action).performClick();

        assertEquals(UploadsActivity.class.getName(), Backend.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void encountersFilterIsSavedOnApply() throws Exception {
        String me = logIn(person(0, 30));
        EncountersFragment encounters = home();
        HomeActivity home = (HomeActivity) encounters.getActivity();

        home.toolbarRightIcon.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(R.id.radio_male)).setChecked(true);
        // Apply both closes the sheet and writes the chosen gender to the server as prefGender.
        sheet.findViewById(R.id.apply).performClick();

        assertFalse(sheet.isShowing());
        Backend.waitUntil(() -> "male".equals(user(me).optString("prefGender")));
    }

    @Test
    public void heartOpensWhoLikedYou() throws Exception {
        logIn(person(0, 30));
        HomeActivity home = (HomeActivity) home().getActivity();

        // On the encounters tab the left toolbar icon is the heart.
        home.toolbarLeftIcon.performClick();

        assertEquals(LikedYouActivity.class.getName(), Backend.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void aCardsPhotoOpensTheProfile() throws Exception {
        logIn(person(0, 30));
        Backend.newUser(Backend.uniqueName("other"), person(0.1, 28));
        EncountersFragment encounters = home();
        String shown = encounters.cards.get(0).getObjectId();

        topCard(encounters, R.id.card_photo).performClick();

        Intent profile = Backend.nextStarted(encounters.getActivity());
        assertEquals(PhotosViewerActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(shown, ((AppUser) profile.getParcelableExtra("user")).getObjectId());
    }

    @Test
    public void nearbysIconOpensThePopularityAndItsBoostForCredits() throws Exception {
        // 260 credits covers the 200 the boost below costs, leaving 60.
        String me = logIn(person(0, 30).put("credits", 260));
        HomeActivity home = (HomeActivity) home().getActivity();
        home.bottomNavigation.setSelectedItemId(R.id.action_near_by);
        // Idling lets the tab change finish, since it changes what the left toolbar icon opens.
        shadowOf(Looper.getMainLooper()).idle();

        home.toolbarLeftIcon.performClick();
        // Backend.launch turns the intent HomeActivity started into a running activity, the
        // popularity screen.
        Activity popularity = Backend.launch(Backend.nextStarted(home));
        // A user without a boost shows the normal popularity status.
        assertEquals(popularity.getString(R.string.popularity_normal), ((TextView) popularity.findViewById(R.id.popularity_status)).getText().toString());
        popularity.findViewById(R.id.popularity_boost).performClick();

        Intent boost = Backend.nextStarted(popularity);
        assertEquals(FeatureActivationActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("3X_POPULAR", boost.getStringExtra("PAYMENT_TYPE"));
        FeatureActivationActivity feature = (FeatureActivationActivity) Backend.launch(boost);
        feature.findViewById(R.id.activate).performClick();
        // Activation ends by finishing the feature screen, so that is the sign the purchase went
        // through.
        Backend.waitUntil(feature::isFinishing);
        JSONObject user = Backend.rest("GET", "/users/" + me, null);
        assertEquals(60, user.getInt("credits"));
        long until = java.time.Instant.parse(user.getJSONObject("popularBoost").getString("iso")).toEpochMilli();
        // The boost must end about seven days from now: 7 × 86,400,000 ms is 604,800,000 ms, and
        // the stored end may differ from now plus that by under 60,000 ms, one minute, to allow
        // for the test's own run time.
        assertTrue(Math.abs(until - System.currentTimeMillis() - 7 * 86400000L) < 60000L);
    }

    @Test
    public void nearbysShowcaseIsShownUntilItsTargetIsTapped() throws Exception {
        logIn(person(0, 30));
        HomeActivity home = (HomeActivity) home().getActivity();
        // The encounters showcase shown on opening is closed first so the nearby tab gets its own.
        home.findViewById(R.id.showcase).findViewById(R.id.showcase_close).performClick();

        home.bottomNavigation.setSelectedItemId(R.id.action_near_by);
        ShowcaseView nearby = home.findViewById(R.id.showcase);
        // On the nearby tab the showcase points at filterView.
        assertEquals(home.filterView, nearby.target);
        nearby.clickTarget();
        home.bottomNavigation.setSelectedItemId(R.id.action_encounters);
        // Leaving the tab and coming back after its target was tapped must not bring the showcase
        // back.
        home.bottomNavigation.setSelectedItemId(R.id.action_near_by);

        assertNull(home.findViewById(R.id.showcase));
    }

    @Test
    public void aTappedPushOpensItsSendersChatTheLikesOrElseProfile() throws Exception {
        logIn(person(0, 30));
        // The premium flag, name and age 28 belong to the sender; the signed-in user has no
        // premium.
        String sender = Backend.newUser(Backend.uniqueName("Sender"), person(0.1, 28).put("name", "Sender").put("premium", true));
        // One intent is reused for all three launches; putExtra under the same key replaces the
        // previous payload each time.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);

        // The extra carries the push payload as a JSON string holding its type and sender.
        HomeActivity home = (HomeActivity) Backend.launch(tapped.putExtra("com.parse.Data", new JSONObject().put("type", "MESSAGES").put("senderId", sender).toString()));
        Intent chat = Backend.nextStarted(home);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(sender, ((AppUser) chat.getParcelableExtra("user_object")).getObjectId());

        // Who liked is shown to premium users only, and the signed-in user is not one.
        Activity liked = Backend.launch(tapped.putExtra("com.parse.Data", new JSONObject().put("type", "LIKED_YOU").put("senderId", sender).toString()));
        assertEquals(PaymentsActivity.class.getName(), Backend.nextStarted(liked).getComponent().getClassName());

        Backend.launch(tapped.putExtra("com.parse.Data", new JSONObject().put("type", "VISITOR").put("senderId", sender).toString()));
        // The one-element array lets the lambda store the view it finds, since a lambda may only
        // capture effectively final locals.
        TextView[] profile = new TextView[1];
        // Every shown dialog is searched, as others may be open; the first holding a name_age view
        // is the sender's profile sheet.
        Backend.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(sheet -> (profile[0] = sheet.findViewById(R.id.name_age)) != null));
        // The sheet joins name and age with a comma, here Sender and 28.
        assertEquals("Sender, 28", profile[0].getText().toString());
    }

    @Test
    public void theEncountersTabShowsNewCards() throws Exception {
        logIn(person(0, 30));
        EncountersFragment before = home();
        HomeActivity home = (HomeActivity) before.getActivity();

        home.bottomNavigation.setSelectedItemId(R.id.action_near_by);
        home.bottomNavigation.setSelectedItemId(R.id.action_encounters);
        // Idling commits the fragment change before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Returning to the tab replaces the fragment with a new EncountersFragment rather than
        // reusing the first, and the new one is attached.
        assertTrue(home.currentFragment instanceof EncountersFragment && home.currentFragment != before);
        assertTrue(home.currentFragment.isAdded());
    }

    @Test
    public void lostConnectionShowsTheBanner() throws Exception {
        logIn(person(0, 30));
        HomeActivity home = (HomeActivity) home().getActivity();

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; onResume is called by hand so the
        // activity checks connectivity again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.onResume();
        Backend.waitUntil(() -> home.connectionErrorTitle.getText().toString().equals(home.getString(R.string.error_network_connection_lost)));

        assertEquals(View.VISIBLE, home.connectionErrorView.getVisibility());
    }

    @Test
    public void extraShowsCostAHundredCredits() throws Exception {
        String me = logIn(person(0, 30).put("credits", 120));
        HomeActivity home = (HomeActivity) home().getActivity();

        home.findViewById(R.id.extra_shows).performClick();
        // The button opens featureDialog, whose primary action buys the extra shows.
        home.featureDialog.findViewById(R.id.primary_action).performClick();

        // 120 minus a cost of 100 leaves 20, and the user then carries an extraShows field.
        Backend.waitUntil(() -> user(me).optInt("credits") == 20);
        assertTrue(user(me).has("extraShows"));
    }

    @Test
    public void theDeviceLocationIsSavedWhenNoneIsStored() throws Exception {
        // hasGeopoint false and a null geopoint leave no stored location, the case under test.
        String me = logIn(person(0, 30).put("locationEnabled", true).put("hasGeopoint", false).put("geopoint", JSONObject.NULL));
        deviceAt(lat);

        home();

        Backend.waitUntil(() -> user(me).optBoolean("hasGeopoint"));
        assertEquals(lat, user(me).getJSONObject("geopoint").getDouble("latitude"), 0.0001);
    }

    @Test
    public void theDeviceLocationReplacesTheStoredOneOnOpen() throws Exception {
        String me = logIn(person(0, 30).put("locationEnabled", true));
        // 0.2 degree north is about 22 km from the stored place, so a replaced value is told apart
        // from the old one.
        deviceAt(lat + 0.2);

        home();

        Backend.waitUntil(() -> Math.abs(user(me).optJSONObject("geopoint").optDouble("latitude") - (lat + 0.2)) < 0.0001);
    }

    private void deviceAt(double latitude) {
        // Both location permissions are granted on the shadow application so the app may read the
        // location without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider's last known location is set; it is what the app gets when it asks
        // that provider.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void theShowcaseLeadsToTheFiltersAndIsShownUntilClosed() throws Exception {
        logIn(person(0, 30));
        HomeActivity home = (HomeActivity) home().getActivity();
        ((ShowcaseView) home.findViewById(R.id.showcase)).clickTarget();
        ShowcaseView filters = home.findViewById(R.id.showcase);
        assertEquals(home.filterView, filters.target);
        filters.findViewById(R.id.showcase_close).performClick();
        assertNull(home.findViewById(R.id.showcase));

        // Opening again still shows a showcase, which is closed here; the third opening below must
        // then show none.
        home = (HomeActivity) home().getActivity();
        home.findViewById(R.id.showcase).findViewById(R.id.showcase_close).performClick();

        assertNull(home().getActivity().findViewById(R.id.showcase));
    }

    @Test
    public void backOnEncountersTheCardsLeftStartFromTheFirst() throws Exception {
        String me = logIn(person(0, 30));
        Backend.newUser(Backend.uniqueName("one"), person(0.1, 28));
        Backend.newUser(Backend.uniqueName("two"), person(0.1, 28));
        // setup drives the activity through create, start and resume; the controller is kept so
        // the test can pause and resume it later.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        EncountersFragment encounters = cards((EncountersFragment) home.get().currentFragment);
        String passed = encounters.cards.get(0).getObjectId(), left = encounters.cards.get(1).getObjectId();
        topCard(encounters, R.id.card_pass).performClick();
        Backend.waitUntil(() -> first(me, passed).length() > 0);

        // Pausing and resuming runs the refresh of the resume that cards' comment names.
        home.pause().resume();

        // Users that other tests left on the server may be in range too: only this test's users count.
        Backend.waitUntil(() -> !ids(encounters.cards).contains(passed));
        // After that refresh the remaining cards start again from the first, topPosition 0.
        assertEquals(0, encounters.layoutManager.state.topPosition);
        assertTrue(ids(encounters.cards).contains(left));
    }

    /** Opens the app as a logged-in user does, and waits for the encounter cards. */
    private EncountersFragment home() throws Exception {
        // The app is entered through DispatchActivity; the intent it starts next is launched and
        // must be HomeActivity, as the cast requires.
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        Intent next = Backend.nextStarted(dispatch);
        HomeActivity home = (HomeActivity) Backend.launch(next);
        return cards((EncountersFragment) home.currentFragment);
    }

    /** Waits for the cards (the search of the screen's creation, then the refresh of its resume). */
    private static EncountersFragment cards(EncountersFragment encounters) throws Exception {
        // Either view showing means the first search is done, whether it found cards or none.
        Backend.waitUntil(() -> encounters.rootLayout != null && (encounters.rootLayout.getVisibility() == View.VISIBLE
                || encounters.emptyView.getVisibility() == View.VISIBLE));
        Backend.settle();
        return encounters;
    }

    /** A user of age `age` at `km` × 111 km north of this test's place, with a photo and a birthday. */
    private JSONObject person(double degrees, int age) throws Exception {
        // Typed fields use Parse REST markers under __type: GeoPoint, File and Date. The defaults,
        // ages 18 to 40, 50 km, gender female seeking both, make every test user a match for the
        // others, so each test varies only the field it needs.
        return new JSONObject().put("age", age).put("hasGeopoint", true)
                .put("geopoint", new JSONObject().put("__type", "GeoPoint").put("latitude", lat + degrees).put("longitude", lon))
                .put("avatar", new JSONObject().put("__type", "File").put("name", "a.png").put("url", Backend.URL + "/files/dalite/a.png"))
                .put("birthday", new JSONObject().put("__type", "Date").put("iso", "1995-01-01T00:00:00.000Z"))
                .put("minAge", 18).put("maxAge", 40).put("distanceFilter", 50).put("prefGender", "both").put("gender", "female");
    }

    private static String logIn(JSONObject fields) throws Exception {
        String name = Backend.uniqueName("me");
        String id = Backend.newUser(name, fields);
        // ParseUser.logIn makes this the current user that the activities opened afterwards read.
        ParseUser.logIn(name, "Passw0rd");
        return id;
    }

    private static JSONObject pointer(String id) throws Exception {
        // A Parse pointer to a _User row, the form used by the Encounter fields from_user and
        // to_user and by blockedUsers entries.
        return new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id);
    }

    private static List<String> ids(List<AppUser> users) {
        List<String> ids = new ArrayList<>();
        // The ids keep the order of the cards.
        for (AppUser user : users) ids.add(user.getObjectId());
        return ids;
    }
    private static View topCard(EncountersFragment encounters, int id) throws InterruptedException {
        // Waits until the card stack has laid out a top view, then finds the given button on that
        // card.
        Backend.waitUntil(() -> encounters.layoutManager.getTopView() != null);
        return encounters.layoutManager.getTopView().findViewById(id);
    }

    private static JSONObject encounter(String from, String to, String liked) throws Exception {
        return new JSONObject().put("from_user", pointer(from)).put("to_user", pointer(to)).put("liked", liked);
    }

    /** The first encounter from one user to another, or an empty object. */
    private static JSONObject first(String from, String to) {
        try {
            JSONObject where = new JSONObject().put("from_user", pointer(from)).put("to_user", pointer(to));
            // where is URL-encoded because its JSON holds quotes and braces; results holds the
            // matching encounters.
            JSONArray found = Backend.rest("GET", "/classes/Encounter?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
            // An empty object instead of null lets callers use optString, optBoolean and length
            // directly; length 0 means no encounter exists.
            return found.length() == 0 ? new JSONObject() : found.getJSONObject(0);
        } catch (Exception e) {
            // Checked failures become an AssertionError, which is unchecked, so callers inside
            // lambdas need no try block.
            throw new AssertionError(e);
        }
    }

    private static JSONObject user(String id) {
        try {
            // Reads the user as the server stores it, not the locally cached current user.
            return Backend.rest("GET", "/users/" + id, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> blocked(String id) {
        try {
            JSONArray list = user(id).optJSONArray("blockedUsers");
            List<String> ids = new ArrayList<>();
            // A missing list counts as empty: the null check ends the loop at once.
            for (int i = 0; list != null && i < list.length(); i++) ids.add(list.getJSONObject(i).getString("objectId"));
            return ids;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
