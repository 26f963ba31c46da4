package app.chat.listeners;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.PreferenceHelper;
import app.home.adapters.ConnectionsAdapter;
import app.home.adapters.FavoritesAdapter;
import app.listeners.AppUtils;
import com.garmelia.dalite.home.HomeActivity;
import app.parse.models.AppUser;
import app.parse.models.ChatConversation;

import com.garmelia.dalite.R;
import com.google.android.material.tabs.TabLayout;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Connections screen with two tabs: position 0 loads chat conversations, position 1 loads
 * favorites and visits. selectedTab remembers the open tab so onResume reloads the same one.
 */
public class ConnectionsFragment extends Fragment {

    public static final String TAG = "ConnectionsFragment";

    public AppUser currentUser;
    public FavoritesAdapter favoritesAdapter;
    public ConnectionsAdapter connectionsAdapter;
    public int selectedTab = 0;
    public TabLayout tabLayout;
    public TextView titleText, briefText;
    public ImageView imageView;
    public TextView messageTabTitle, activityTabTitle;
    public LinearLayout emptyLayout, emptyView, loadingView;
    public RecyclerView connectionsRecycler;
    public ArrayList<ChatConversation> connectionsList;
    public ParseQuery<ChatConversation> connectionsQuery;
    public ParseQuery<ChatConversation> subscriptionQuery;
    public SubscriptionHandling<ChatConversation> connectionsSubscription;
    public ParseLiveQueryClient liveQueryClient;

    public TextView activityBadge;
    public TextView messageBadge;

    public ArrayList<ChatConversation> favoritesList;

    public PreferenceHelper preferenceHelper;

    public ConnectionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Attached here, after onCreateView, so the tabs and their title views already exist. The
        // first tab was selected before this point, so that selection fires no callback.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tabValue) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabValue) {
                // Only positions 0 and 1 exist; any other position is ignored.
                if (tabValue.getPosition() == 0) {
                    updateTabStyle(0, false);
                } else if (tabValue.getPosition() == 1) {
                    updateTabStyle(1, false);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tabValue) {
                if (tabValue.getPosition() == 0) {
                    updateTabStyle(0, true);
                    selectedTab = 0;
                    // A real tab switch passes true so the loading view shows while the list is
                    // fetched.
                    loadMessages(true);
                } else if (tabValue.getPosition() == 1) {
                    updateTabStyle(1, true);
                    selectedTab = 1;
                    loadFavorites(true);
                }
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists and adapters are made once per fragment instance, not per view, so they outlive a
        // recreated view.
        connectionsList = new ArrayList<>();
        connectionsAdapter = new ConnectionsAdapter(getActivity(), connectionsList);

        favoritesList = new ArrayList<>();
        favoritesAdapter = new FavoritesAdapter(getActivity(), favoritesList);

        preferenceHelper = new PreferenceHelper(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_connections, container, false);
        currentUser = (AppUser) ParseUser.getCurrentUser();

        tabLayout = view.findViewById(R.id.tab);
        RecyclerView spotlightRecycler = view.findViewById(R.id.spotlight_rv);
        connectionsRecycler = view.findViewById(R.id.connections_rv);
        RelativeLayout addNewSpotlightLayout = view.findViewById(R.id.add_new_spotlight);
        emptyView = view.findViewById(R.id.empty_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        loadingView = view.findViewById(R.id.loading);
        imageView = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.title);
        briefText = view.findViewById(R.id.brief);
        addNewSpotlightLayout.setVisibility(View.GONE);

        TabLayout.Tab messageTab = tabLayout.newTab();

        messageTab.setText(R.string.messages_title_connections);

        // Selected on insert; no listener is attached yet, so the style and first load are done by
        // hand further down.
        tabLayout.addTab(messageTab, 0, true);
        // A view made again (from the back stack) starts on this tab too, so onResume loads it.
        selectedTab = 0;

        TabLayout.Tab activityTab = tabLayout.newTab();
        activityTab.setText(R.string.acticity_title_connections);
        tabLayout.addTab(activityTab, 1);

        // Both tabs use the notification_badge layout. getTabAt and getCustomView return non-null
        // only because the tabs and custom views were just set; requireNonNull makes any change
        // here fail at once.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(R.layout.notification_badge);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(R.layout.notification_badge);

        messageBadge = Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(0)).getCustomView()).findViewById(R.id.text);
        activityBadge = Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(1)).getCustomView()).findViewById(R.id.text);
        messageTabTitle = Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(0)).getCustomView()).findViewById(R.id.title);
        activityTabTitle = Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(1)).getCustomView()).findViewById(R.id.title);

        messageTabTitle.setText(R.string.messages_title_connections);
        activityTabTitle.setText(R.string.acticity_title_connections);

        updateTabStyle(0, true);
        // getActivity is null when the fragment is detached. The cast assumes the host is
        // HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setupToolbar(AppUtils.getNotificationsCount(currentUser), 0, "CONNECTIONS");
        }

        setHasOptionsMenu(true);


        LinearLayoutManager spotlightLayoutManager = new LinearLayoutManager(getActivity());
        spotlightLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal spotlight row is backed by connectionsAdapter.
        spotlightRecycler.setAdapter(connectionsAdapter);
        spotlightRecycler.setItemViewCacheSize(12);
        spotlightRecycler.setHasFixedSize(true);
        spotlightRecycler.setNestedScrollingEnabled(true);
        spotlightRecycler.setBackgroundResource(R.color.white);
        spotlightRecycler.setBackgroundColor(Color.WHITE);
        spotlightRecycler.setLayoutManager(spotlightLayoutManager);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The vertical list is backed by favoritesAdapter whichever tab is selected.
        connectionsRecycler.setAdapter(favoritesAdapter);
        connectionsRecycler.setItemViewCacheSize(12);
        connectionsRecycler.setHasFixedSize(true);
        connectionsRecycler.setNestedScrollingEnabled(true);
        connectionsRecycler.setBackgroundResource(R.color.white);
        connectionsRecycler.setBackgroundColor(Color.WHITE);
        connectionsRecycler.setLayoutManager(linearLayoutManager);

        // Unread counters are kept in the shared preferences
        preferenceHelper.preferences = preferenceHelper.context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
        // A missing counter reads as 0, which hides the badge.
        setMessageBadge(preferenceHelper.preferences.getInt("COUNTER_MESSAGES", 0));
        preferenceHelper.preferences = preferenceHelper.context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
        setActivityBadge(preferenceHelper.preferences.getInt("COUNTER_ACTIVITY", 0));
        // Loads the first tab with the loading view, because the initial tab selection did not
        // reach the listener.
        loadMessages(true);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the client and subscribe in onResume so no live events arrive while paused.
        liveQueryClient.unsubscribe(subscriptionQuery, connectionsSubscription);
        liveQueryClient.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matched message conversations where the user is sender or receiver, newest first, with
        // both users present; the result goes to ConversationsRefreshCallback.
        ParseQuery<ChatConversation> fromQuery = ChatConversation.getQuery();
        fromQuery.whereEqualTo("fromUser", currentUser);
        fromQuery.whereEqualTo("type", "MESSAGE");

        ParseQuery<ChatConversation> toQuery = ChatConversation.getQuery();
        toQuery.whereEqualTo("toUser", currentUser);
        toQuery.whereEqualTo("type", "MESSAGE");

        // Constraints added to the or-query apply to both branches, so messageType and the exists
        // checks hold for sender and receiver rows alike.
        ParseQuery<ChatConversation> mainQuery = ParseQuery.or(Arrays.asList(toQuery, fromQuery));
        mainQuery.whereEqualTo("messageType", "MATCHED");
        mainQuery.orderByDescending("updatedAt");
        mainQuery.whereExists("fromUser");
        mainQuery.whereExists("toUser");
        mainQuery.include("fromUser");
        mainQuery.include("toUser");
        mainQuery.include("message");
        mainQuery.findInBackground(new ConversationsRefreshCallback(this));

        // Unread counters: MESSAGE rows feed the message badge, and every other type addressed to
        // the user feeds the activity badge.
        ParseQuery<ChatConversation> messagesUnreadQuery = ChatConversation.getQuery();
        messagesUnreadQuery.whereEqualTo("toUser", currentUser);
        messagesUnreadQuery.whereEqualTo("read", false);
        messagesUnreadQuery.whereEqualTo("type", "MESSAGE");
        messagesUnreadQuery.countInBackground(new UnreadCountCallback(this));

        ParseQuery<ChatConversation> activityUnreadQuery = ChatConversation.getQuery();
        activityUnreadQuery.whereEqualTo("toUser", currentUser);
        activityUnreadQuery.whereEqualTo("read", false);
        activityUnreadQuery.whereNotEqualTo("type", "MESSAGE");
        activityUnreadQuery.countInBackground(new ActivityCounterCallback(this));

        try {
            URI uri = new URI(getString(R.string.parse_live_query_url));
            liveQueryClient = ParseLiveQueryClient.Factory.getClient(uri);
            liveQueryClient.connectIfNeeded();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // The subscription covers every conversation the user sends or receives, of any type.
        // Creates go to ConversationCreateCallback and updates to ConversationUpdateCallback.
        ParseQuery<ChatConversation> toUserSubQuery = ChatConversation.getQuery();
        toUserSubQuery.whereEqualTo("toUser", currentUser);

        ParseQuery<ChatConversation> fromUserSubQuery = ChatConversation.getQuery();
        fromUserSubQuery.whereEqualTo("fromUser", currentUser);

        subscriptionQuery = ParseQuery.or(Arrays.asList(toUserSubQuery, fromUserSubQuery));

        connectionsSubscription = liveQueryClient.subscribe(subscriptionQuery);
        connectionsSubscription
                .handleEvent(SubscriptionHandling.Event.CREATE, new ConversationCreateCallback(this))
                .handleEvent(SubscriptionHandling.Event.UPDATE, new ConversationUpdateCallback(this))
                .handleUnsubscribe(new ChatUnsubscribeFragmentCallback(this));

        // Reloads the open tab with false, so the current list stays visible instead of the
        // loading view.
        if (selectedTab == 0) {
            loadMessages(false);
        } else {
            loadFavorites(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Position 0 is the messages title and 1 the activity title. Active means black and bold,
     * inactive means grey and normal; other positions change nothing.
     */
    public void updateTabStyle(int position, boolean isActive) {
        if (position == 0) {
            if (isActive) {
                messageTabTitle.setTextColor(AppUtils.getColor(getContext(), R.color.black));
                messageTabTitle.setTypeface(null, android.graphics.Typeface.BOLD);
            } else {
                messageTabTitle.setTextColor(AppUtils.getColor(getContext(), R.color.grey_4_alpha_60));
                messageTabTitle.setTypeface(null, android.graphics.Typeface.NORMAL);
            }
        } else if (position == 1) {
            if (isActive) {
                activityTabTitle.setTextColor(AppUtils.getColor(getContext(), R.color.black));
                activityTabTitle.setTypeface(null, android.graphics.Typeface.BOLD);
            } else {
                activityTabTitle.setTextColor(AppUtils.getColor(getContext(), R.color.grey_4_alpha_60));
                activityTabTitle.setTypeface(null, android.graphics.Typeface.NORMAL);
            }
        }
    }

    /**
     * When showErrorView is true the loading view is shown first; the flag is also passed on to
     * the fetch callback.
     */
    public final void loadMessages(boolean showErrorView) {
        if (showErrorView) {
            showLoading();
        }
        ParseQuery<ChatConversation> fromQuery = ChatConversation.getQuery();
        fromQuery.whereEqualTo("fromUser", currentUser);
        fromQuery.whereEqualTo("type", "MESSAGE");

        ParseQuery<ChatConversation> toQuery = ChatConversation.getQuery();
        toQuery.whereEqualTo("toUser", currentUser);
        toQuery.whereEqualTo("type", "MESSAGE");

        // messageType CHAT or IMAGE (a photo last) here, unlike the MATCHED rows fetched in onResume.
        // The query is kept in connectionsQuery, replacing whatever loadFavorites stored.
        connectionsQuery = ParseQuery.or(Arrays.asList(toQuery, fromQuery));
        connectionsQuery.whereContainedIn("messageType", Arrays.asList("CHAT", "IMAGE"));
        connectionsQuery.whereEqualTo("type", "MESSAGE");

        connectionsQuery.orderByDescending("updatedAt");
        connectionsQuery.include("fromUser");
        connectionsQuery.include("toUser");
        connectionsQuery.include("message");
        connectionsQuery.findInBackground(new ConversationsFetchCallback(this, showErrorView));
    }

    public final void loadFavorites(boolean showErrorView) {
        if (showErrorView) {
            showLoading();
        }
        ParseQuery<ChatConversation> fromQuery = ChatConversation.getQuery();
        fromQuery.whereEqualTo("fromUser", currentUser);
        fromQuery.whereEqualTo("type", "MESSAGE");

        ParseQuery<ChatConversation> toQuery = ChatConversation.getQuery();
        toQuery.whereEqualTo("toUser", currentUser);
        toQuery.whereEqualTo("type", "MESSAGE");

        ParseQuery<ChatConversation> favoriteFromQuery = ChatConversation.getQuery();
        favoriteFromQuery.whereEqualTo("fromUser", currentUser);
        favoriteFromQuery.whereEqualTo("type", "FAVORITE");

        ParseQuery<ChatConversation> favoriteToQuery = ChatConversation.getQuery();
        favoriteToQuery.whereEqualTo("toUser", currentUser);
        favoriteToQuery.whereEqualTo("type", "FAVORITE");

        ParseQuery<ChatConversation> visitTo = ChatConversation.getQuery();
        visitTo.whereEqualTo("toUser", currentUser);
        visitTo.whereEqualTo("type", "VISITOR");

        // Favorites sent or received plus visits received; visits the user made are not included.
        connectionsQuery = ParseQuery.or(Arrays.asList(favoriteFromQuery, favoriteToQuery, visitTo));

        connectionsQuery.orderByDescending("updatedAt");
        connectionsQuery.include("fromUser");
        connectionsQuery.include("toUser");
        connectionsQuery.include("message");
        // Unlike loadMessages, this also pulls the call pointer.
        connectionsQuery.include("call");
        connectionsQuery.findInBackground(new FavoritesLoadCallback(this, showErrorView));
    }

    /**
     * Fetch callbacks can arrive after the fragment is detached; isAdded stops them from touching
     * the views then.
     */
    public final void showConnectionsList() {
        if (isAdded()) {
            emptyLayout.setVisibility(View.GONE);
            connectionsRecycler.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void showEmptyState(String title, String brief, int resId) {
        if (isAdded()) {
            titleText.setText(title);
            briefText.setText(brief);
            imageView.setImageResource(resId);
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            connectionsRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Zero or a negative count hides the badge.
     */
    public final void setActivityBadge(final int count) {
        if (count > 0) {
            activityBadge.setVisibility(View.VISIBLE);
            activityBadge.setText(String.valueOf(count));
        } else {
            activityBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the activity badge: a count above 0 shows the number, anything else hides it.
     */
    public final void setMessageBadge(final int count) {
        if (count > 0) {
            messageBadge.setVisibility(View.VISIBLE);
            messageBadge.setText(String.valueOf(count));
        } else {
            messageBadge.setVisibility(View.GONE);
        }
    }

    public final void showLoading() {
        if (isAdded()) {
            connectionsRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
