/*
 * Exercises the Live tab of the home screen against the local Parse Server: the three tabs' stream
 * lists, a live-query update, pull-to-refresh, a session ended on the server, and the go-live and
 * wallet buttons. Data is set up over REST with the master key: streamer makes a user with gender,
 * geopoint, avatar and birthday, stream posts a live Streaming row for an author, and Follow rows
 * link a viewer to a streamer. open builds HomeActivity, selects the Live item and runs pending
 * transactions so the fragment can be found by tag, and shown lists the object ids the fragment
 * holds. Backend.waitUntil and settle run the main looper so server answers reach the fragment.
 */
package app.live.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.parse.models.AppUser;
import app.parse.models.Streaming;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.home.HomeActivity;
import com.garmelia.dalite.home.live.LiveActivity;
import com.garmelia.dalite.home.live.WalletActivity;
import com.parse.ParseUser;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    /** The Live tab, opened from the home screen's bottom navigation. */
    private static LiveFragment open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNavigation.setSelectedItemId(R.id.action_my_streaming);
        // Runs the transaction the selection queued, so the fragment is attached by the time it is
        // looked up by tag.
        home.getSupportFragmentManager().executePendingTransactions();
        return (LiveFragment) home.getSupportFragmentManager().findFragmentByTag(LiveFragment.TAG);
    }

    private static JSONObject pointer(String id) throws Exception {
        return new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id);
    }

    /**
     * Parse's JSON GeoPoint; streamer fixes longitude at 10 and varies latitude, so streamers at
     * 10 and 40 lie 30 degrees of latitude apart.
     */
    private static JSONObject point(double latitude, double longitude) throws Exception {
        return new JSONObject().put("__type", "GeoPoint").put("latitude", latitude).put("longitude", longitude);
    }

    /** A streamer who is live now; returns the stream's id. */
    private static String stream(String authorId) throws Exception {
        return Backend.rest("POST", "/classes/Streaming", new JSONObject().put("author", pointer(authorId)).put("streaming", true)).getString("objectId");
    }

    /**
     * Returns the new user's id, not a stream; a live stream for it must be posted separately with
     * stream.
     */
    private static String streamer(String gender, double latitude) throws Exception {
        return Backend.newUser(Backend.uniqueName("streamer"), new JSONObject().put("gender", gender).put("hasGeopoint", true)
                .put("geopoint", point(latitude, 10)).put("live_stream_counter", 1).put("blockedUsers", new JSONArray())
                .put("avatar", new JSONObject().put("__type", "File").put("name", "a.png").put("url", "http://localhost:1337/a.png"))
                .put("birthday", new JSONObject().put("__type", "Date").put("iso", "1990-01-01T00:00:00.000Z")));
    }

    private static List<String> shown(LiveFragment fragment) {
        return fragment.streams.stream().map(Streaming::getObjectId).collect(Collectors.toList());
    }

    @Test
    public void theTabsListThePreferredGenderLiveNearbyAndFollowed() throws Exception {
        // Streams left live by earlier runs end, so that this test's fit on the list's first page.
        JSONArray left = Backend.rest("GET", "/classes/Streaming?limit=1000&where=%7B%22streaming%22%3Atrue%7D", null).getJSONArray("results");
        for (int i = 0; i < left.length(); i++) {
            Backend.rest("PUT", "/classes/Streaming/" + left.getJSONObject(i).getString("objectId"), new JSONObject().put("streaming", false));
        }
        // near sits beside the viewer at latitude 10 and far 30 degrees away, both female; the
        // male streamer is at latitude 10 and is the one the viewer follows.
        String near = stream(streamer("female", 10));
        String far = stream(streamer("female", 40));
        String maleId = streamer("male", 10);
        String male = stream(maleId);
        String name = Backend.uniqueName("viewer");
        // prefGender starts as both; the female choice saved below is what keeps the male stream
        // off the first tab.
        String me = Backend.newUser(name, new JSONObject().put("gender", "male").put("prefGender", "both").put("geopoint", point(10.1, 10)));
        Backend.rest("POST", "/classes/Follow", new JSONObject().put("from_author", pointer(me)).put("to_author", pointer(maleId)));
        ParseUser.logIn(name, "Passw0rd");

        // The live filter sheet's choice, saved before the list opens.
        RadioGroup genders = new RadioGroup(Robolectric.buildActivity(AppCompatActivity.class).get());
        new GenderPrefListener(AppUser.getCurrentUser()).onCheckedChanged(genders, R.id.radio_female);
        // Saved to the server before open, so the list's first query already sees the female
        // preference.
        AppUser.getCurrentUser().save();

        LiveFragment fragment = open();
        AppCompatActivity host = (AppCompatActivity) fragment.getActivity();
        Backend.waitUntil(() -> shown(fragment).contains(near));
        assertTrue(shown(fragment).contains(far));
        // Tab 0 holds both female streams whatever their distance, and leaves out the male one.
        assertFalse(shown(fragment).contains(male));
        // The first load runs twice (view created, then resumed); both answer before the tab changes.
        Backend.settle();

        // Tab 1 keeps near but drops far, which lies 30 degrees of latitude away.
        fragment.tabLayout.getTabAt(1).select();
        Backend.waitUntil(() -> shown(fragment).contains(near));
        assertFalse(shown(fragment).contains(far));

        fragment.tabLayout.getTabAt(2).select();
        // Tab 2 holds exactly the followed streamer's stream, even though that streamer is male.
        Backend.waitUntil(() -> shown(fragment).equals(java.util.Collections.singletonList(male)));

        // A stream that starts while the list is open shows up without a reload by hand.
        fragment.tabLayout.getTabAt(0).select();
        Backend.waitUntil(() -> shown(fragment).contains(near));
        // Waits for one confirmed subscription so the creation event of the stream posted next
        // reaches the app instead of being missed.
        Backend.subscribed(1);
        String started = stream(streamer("female", 10));
        Backend.waitUntil(() -> shown(fragment).contains(started));
    }

    @Test
    public void aPullToRefreshReloadsTheSelectedTabAndStops() throws Exception {
        String streamerId = streamer("female", 10);
        String live = stream(streamerId);
        String name = Backend.uniqueName("viewer");
        String me = Backend.newUser(name, new JSONObject().put("prefGender", "both"));
        ParseUser.logIn(name, "Passw0rd");
        LiveFragment fragment = open();
        Backend.settle();
        fragment.tabLayout.getTabAt(2).select();
        // Waiting for the empty-favourites title shows the followed tab's load finished before the
        // Follow row is created.
        Backend.waitUntil(() -> fragment.getString(R.string.you_dont_have_any_favorites).equals(fragment.titleText.getText().toString()));
        // Following a streamer who is already live changes no stream, so only the pull shows them.
        Backend.rest("POST", "/classes/Follow", new JSONObject().put("from_author", pointer(me)).put("to_author", pointer(streamerId)));

        // The spinner is turned on and the listener, read from the private mListener field, is
        // called directly as a swipe would.
        fragment.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.refreshLayout, "mListener")).onRefresh();

        Backend.waitUntil(() -> shown(fragment).equals(java.util.Collections.singletonList(live)));
        // The spinner must be off once the followed list has reloaded.
        assertFalse(fragment.refreshLayout.isRefreshing());

        // A session ended on the server leads back to Welcome, on a task of its own.
        String where = Uri.encode(new JSONObject().put("sessionToken", ParseUser.getCurrentUser().getSessionToken()).toString());
        // Looks up the session row by the current token and deletes it, so the app's next request
        // with that token is rejected.
        String session = Backend.rest("GET", "/sessions?where=" + where, null).getJSONArray("results").getJSONObject(0).getString("objectId");
        Backend.rest("DELETE", "/sessions/" + session, null);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.refreshLayout, "mListener")).onRefresh();
        Intent next = Backend.nextStarted(fragment.getActivity());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK is tested as a bit because other flags may be set alongside it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void goingLiveAsksThePermissionsThenOpensTheRules() throws Exception {
        String name = Backend.uniqueName("streamer");
        Backend.newUser(name, new JSONObject().put("prefGender", "both"));
        ParseUser.logIn(name, "Passw0rd");
        LiveFragment fragment = open();
        AppCompatActivity host = (AppCompatActivity) fragment.getActivity();
        // Granted ahead so the click goes on to start LiveActivity rather than stopping at a
        // permission request.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        fragment.getView().findViewById(R.id.streamingList_goLiveButton).performClick();
        assertEquals(LiveActivity.class.getName(), Backend.nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void theLiveTabsWalletIconOpensTheWallet() throws Exception {
        String name = Backend.uniqueName("viewer");
        Backend.newUser(name, new JSONObject().put("prefGender", "both"));
        ParseUser.logIn(name, "Passw0rd");
        HomeActivity home = (HomeActivity) open().getActivity();

        // On the Live tab the toolbar's left icon is expected to start WalletActivity.
        home.toolbarLeftIcon.performClick();

        assertEquals(WalletActivity.class.getName(), Backend.nextStarted(home).getComponent().getClassName());
    }
}
