/*
 * Shows live streams in a three-column grid under three tabs, each backed by its own Parse query
 * over Streaming objects whose author meets that tab's rules. onCreateView binds the views, adds
 * the tabs and loads tab 0. After that, the tab listener, pull-to-refresh and resume all route
 * through selectedTab to loadPopular, loadNearby or loadFollowing. Each load hands its results to
 * a callback that fills the single streams list the adapter was built around. While the fragment
 * is resumed, a live-query subscription reloads the selected tab whenever a Streaming object is
 * created or updated.
 */
package app.live.list;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.adapters.LiveFollowingAdapter;
import app.parse.models.AppUser;
import app.parse.models.Follow;
import app.parse.models.Streaming;

import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends Fragment {

    public static final String TAG = "LiveFragment";

    /**
     * showLoading, setEmptyState and the result callbacks toggle these together: loadingView shows
     * during a clearing load, and emptyView shows when a load returns nothing or fails.
     */
    public LinearLayout emptyView, emptyLayout, loadingView;
    public TabLayout tabLayout;
    public RecyclerView streamList;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Icon and texts of the empty state, which the result callback rewrites to tell no results, no
     * connection and other errors apart.
     */
    public ImageView iconView;
    public TextView titleText, briefText;

    /**
     * Read from the Parse session in onCreateView; every load method builds its query around it.
     */
    public AppUser currentUser;
    /**
     * Created once in onCreate and shared with the adapter. Loads and callbacks clear and refill
     * this same instance, so assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<Streaming> streams;
    public LiveFollowingAdapter adapter;

    /**
     * Holds tab position 0, 1 or 2 and is set before each tab's load; refresh, resume and
     * live-query events reload whichever tab it names.
     */
    public int selectedTab = 0;
    public BottomSheetDialog filterDialog;

    // live-query
    public ParseLiveQueryClient liveQueryClient;
    /**
     * No constraints are added here, so the subscription made in onResume covers creates and
     * updates of Streaming objects in general, not just those matching a tab.
     */
    public ParseQuery<Streaming> streamQuery = Streaming.newQuery();
    public SubscriptionHandling<Streaming> subscriptionHandling;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered after onCreateView has already selected tab 0 and started loadPopular, so
        // that first selection does not load again; reselecting the current tab does nothing.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // get the current selected position of tab
                if (tab.getPosition() == 0) {
                    // selectedTab is set before loading so that a later refresh or live-query
                    // event reloads the tab now on screen; each switch clears the list and shows
                    // loading.
                    selectedTab = 0;
                    loadPopular(true);
                } else if (tab.getPosition() == 1) {
                    selectedTab = 1;
                    loadNearby(true);
                } else if (tab.getPosition() == 2) {
                    selectedTab = 2;
                    loadFollowing(true);
                }
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        streams = new ArrayList<>();
        // The adapter takes the streams list, which is why the list is created first and only
        // changed in place afterwards.
        adapter = new LiveFollowingAdapter(getActivity(), streams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_broadcast, container, false);

        currentUser = (AppUser) ParseUser.getCurrentUser();

        tabLayout = view.findViewById(R.id.tab);
        refreshLayout = view.findViewById(R.id.streamingList_swipeRefresh);
        streamList = view.findViewById(R.id.streamingList_recycler);
        emptyView = view.findViewById(R.id.empty_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        loadingView = view.findViewById(R.id.loading);

        iconView = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.title);
        briefText = view.findViewById(R.id.brief);

        // live
        AppCompatButton goLiveButton = view.findViewById(R.id.streamingList_goLiveButton);

        // The third argument selects the tab. The first tab passes true; for the second and third,
        // getTabCount() is already 1 and then 2 when evaluated, so they pass false and tab 0 stays
        // selected.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.live_title_popular), 0, true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.live_title_nearby), 1, tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.live_title_following), 2, tabLayout.getTabCount() == 0);

        // Permiso needs the hosting activity before the go-live button can request permissions;
        // onResume sets it again on every resume.
        if (getActivity() != null) Permiso.getInstance().setActivity(getActivity());

        // The host activity must be a HomeActivity for this cast to succeed.
        if (getActivity() != null) ((HomeActivity)getActivity()).setupToolbar(
                R.drawable.ic_navigation_bar_wallet, R.drawable.filters, "STREAMING"
        );
        goLiveButton.setOnClickListener(new PermissionRequestListener(this));
        // The spinner starts off, and a swipe reloads the selected tab without clearing, so
        // current items stay until results arrive.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(this::reloadSelectedTab);

        // Three columns laid out vertically, with items of differing heights packed into each
        // column.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        streamList.setAdapter(adapter);
        // Keeps up to 12 off-screen item views before recycling them; setHasFixedSize tells the
        // RecyclerView that its own size does not depend on the adapter contents.
        streamList.setItemViewCacheSize(12);
        streamList.setHasFixedSize(true);
        streamList.setNestedScrollingEnabled(true);
        streamList.setBackgroundResource(R.color.white);
        streamList.setBackgroundColor(Color.WHITE);
        streamList.setLayoutManager(staggeredGridLayoutManager);

        // Tab 0 is already selected and the tab listener is not attached yet, so the first Popular
        // load is started here, with a clear.
        loadPopular(true);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the client and subscription made in onResume, so events arrive only while the
        // fragment is resumed.
        liveQueryClient.unsubscribe(streamQuery, subscriptionHandling);
        liveQueryClient.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) Permiso.getInstance().setActivity(getActivity());

        // Reloads without clearing, so returning to the fragment keeps the old items visible. On
        // first show this follows the loadPopular already started in onCreateView, so Popular is
        // queried twice.
        reloadSelectedTab();

        try {
            // A client is built from the configured URL on each resume and connected before
            // subscribing; if the URL fails to parse, the exception is only printed.
            liveQueryClient = ParseLiveQueryClient.Factory.getClient(new URI(getString(R.string.parse_live_query_url)));
            liveQueryClient.connectIfNeeded();
        } catch (URISyntaxException e) {e.printStackTrace();}

        // The handle is kept in a field because onPause needs it to unsubscribe.
        subscriptionHandling = liveQueryClient.subscribe(streamQuery);

        // Create and update events get the same response: a reload of the selected tab without a
        // clear.
        subscriptionHandling.handleEvent(SubscriptionHandling.Event.CREATE,
                new LiveEventCreateListener(this));

        subscriptionHandling.handleEvent(SubscriptionHandling.Event.UPDATE,
                new LiveEventUpdateListener(this));

        subscriptionHandling.handleUnsubscribe(new UnsubscribeCallback(this));
    }


    /** The selected tab's load, on resume and on a pull to refresh. */
    public final void reloadSelectedTab() {
        // Passes false, so the list is not cleared and no loading view appears.
        if (selectedTab == 0) {
            loadPopular(false);
        } else if (selectedTab == 1) {
            loadNearby(false);
        } else if (selectedTab == 2) {
            loadFollowing(false);
        }
    }

    /**
     * With searching true there are results, so the whole empty layout is hidden; with false the
     * empty message is shown. Both hide the loading view that showLoading turned on.
     */
    public final void setEmptyState(boolean searching) {
        if (searching) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }


    /**
     * Loads streams that are live and whose author the current user follows. With clear true the
     * list empties and loading shows at once; with false the old items stay until
     * LiveQueryFindCallback replaces them.
     */
    public final void loadFollowing(boolean clear) {
        if (clear) streams.clear();
        if (clear) showLoading();

        ParseQuery<Follow> followQuery = Follow.newQuery();
        followQuery.whereEqualTo("from_author", currentUser);

        ParseQuery<Streaming> q = Streaming.newQuery();
        // Each stream's author is compared with the to_author of the Follow rows whose from_author
        // is the current user, so following A and B admits only streams by A or B.
        q.whereMatchesKeyInQuery("author", "to_author", followQuery);
        q.whereEqualTo("streaming", true);
        // Fetches the author object with each stream, so author fields arrive filled in rather
        // than as a bare pointer.
        q.include("author");

        q.findInBackground(new LiveQueryFindCallback(this));
    }

    /**
     * Live streams by other users within 160 km of the current user's saved geopoint, under the
     * same visibility filters as loadPopular; NearbyResultCallback gets the results.
     */
    public final void loadNearby(boolean clear) {
        if (clear) streams.clear();
        if (clear) showLoading();

        // A one-element list holding the current user, used to exclude users whose blockedUsers
        // array contains the current user.
        List<Object> list = new ArrayList<>();
        list.add(currentUser);

        ParseQuery<AppUser> innerQuery = AppUser.getUserQuery();
        // Each candidate author must be someone other than the current user and have hasGeopoint
        // true. Avatar and birthday must be set, and privacyAlmostInvisible and activationStatus
        // must not be true. The author also must not have blocked the current user.
        innerQuery.whereNotEqualTo("objectId", currentUser.getObjectId());
        innerQuery.whereEqualTo("hasGeopoint", true);
        innerQuery.whereExists("avatar");
        innerQuery.whereExists("birthday");
        innerQuery.whereNotEqualTo("privacyAlmostInvisible", true);
        innerQuery.whereNotContainedIn("blockedUsers", list);
        innerQuery.whereWithinKilometers("geopoint", currentUser.getGeoPoint(), 160d);
        innerQuery.whereNotEqualTo("activationStatus", true);

        // Filters by the preferred gender unless the value is "both".
        if (!currentUser.getPreferredGender().equals("both"))
            innerQuery.whereEqualTo("gender", currentUser.getPreferredGender());

        // Excludes users the current user has blocked, by objectId. Repeats are skipped, so
        // blocked users A, A and B give the list [A, B]. With no blocked users the constraint is
        // left off.
        if (currentUser.getBlockedUsers() != null && currentUser.getBlockedUsers().size() > 0) {
            ArrayList blockedUsers = new ArrayList();
            for (AppUser user : currentUser.getBlockedUsers()) {
                if (!blockedUsers.contains(user.getObjectId())) {
                    blockedUsers.add(user.getObjectId());
                }
            }
            innerQuery.whereNotContainedIn("objectId", blockedUsers);
        }

        // The outer query keeps only live streams whose author matches the inner user query.
        ParseQuery<Streaming> q = Streaming.newQuery();
        q.whereMatchesQuery("author", innerQuery);
        q.whereEqualTo("streaming", true);
        q.include("author");
        q.findInBackground(new NearbyResultCallback(this));
    }

    /**
     * Applies the loadNearby filters without the distance limit, plus a live_stream_counter above
     * 0, and sorts the inner user query ascending by that counter. PopularResultCallback gets the
     * results.
     */
    public final void loadPopular(boolean clear) {
        if (clear) streams.clear();
        if (clear) showLoading();

        List<Object> list = new ArrayList<>();
        list.add(currentUser);

        ParseQuery<AppUser> innerQuery = AppUser.getUserQuery();
        innerQuery.whereNotEqualTo("objectId", currentUser.getObjectId());
        innerQuery.whereEqualTo("hasGeopoint", true);
        innerQuery.whereExists("avatar");
        innerQuery.whereGreaterThan("live_stream_counter", 0);
        innerQuery.whereExists("birthday");
        innerQuery.whereNotEqualTo("privacyAlmostInvisible", true);
        innerQuery.whereNotContainedIn("blockedUsers", list);
        innerQuery.orderByAscending("live_stream_counter");
        innerQuery.whereNotEqualTo("activationStatus", true);

        // A preferred gender of "both" skips the gender filter; any other value must equal the
        // author's gender.
        if (!currentUser.getPreferredGender().equals("both"))
            innerQuery.whereEqualTo("gender", currentUser.getPreferredGender());

        // Same de-duplicated objectId exclusion of blocked users as in loadNearby.
        if (currentUser.getBlockedUsers() != null && currentUser.getBlockedUsers().size() > 0) {
            ArrayList blockedUsers = new ArrayList();
            for (AppUser user : currentUser.getBlockedUsers()) {
                if (!blockedUsers.contains(user.getObjectId())) {
                    blockedUsers.add(user.getObjectId());
                }
            }
            innerQuery.whereNotContainedIn("objectId", blockedUsers);
        }

        ParseQuery<Streaming> q = Streaming.newQuery();
        q.whereMatchesQuery("author", innerQuery);
        q.whereEqualTo("streaming", true);
        q.include("author");
        q.findInBackground(new PopularResultCallback(this));
    }


    /**
     * Shows the empty layout with the loading view and hides the empty message; the result
     * callback or setEmptyState hides the loading view again.
     */
    public final void showLoading() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

}
