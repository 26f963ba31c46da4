/*
 * Robolectric tests of the Connections tab inside HomeActivity, run against a backend seeded
 * through the Chats and Backend helpers. Each test creates users and ChatConversation rows
 * (sender, recipient, type, message kind, text, read flag), logs one user in and opens the tab
 * with open(). It then polls with Backend.waitUntil, because the fragment loads asynchronously.
 * Backend.settle() lets pending loads answer before a test changes state. The kept
 * ActivityController lets tests pause and resume the host to force reloads. Tab 0 lists message
 * conversations; tab 1 lists favourite and visitor activity.
 */
package app.chat.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.garmelia.dalite.home.connections.Chats;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsFragmentTest {

    /**
     * Set by open(), so a test can pause and resume the same activity it opened.
     */
    private ActivityController<HomeActivity> host;

    /** The Connections tab, opened from the home screen's bottom navigation. */
    private ConnectionsFragment open() {
        // setup() runs create, start and resume, so the home screen is fully shown before the tab
        // is picked.
        host = Robolectric.buildActivity(HomeActivity.class).setup();
        host.get().bottomNavigation.setSelectedItemId(R.id.action_chatting);
        // Runs the pending transaction now, so the lookup by TAG below finds the fragment rather
        // than null.
        host.get().getSupportFragmentManager().executePendingTransactions();
        return (ConnectionsFragment) host.get().getSupportFragmentManager().findFragmentByTag(ConnectionsFragment.TAG);
    }

    @Test
    public void messagesTabListsTheChats() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        // A chat whose last message is a photo is listed too.
        Chats.conversation(me, Chats.user("Carl", "male"), "MESSAGE", "IMAGE", null, false);
        Chats.conversation(her, me, "MESSAGE", "CHAT", "see you at 8", false);
        Chats.conversation(her, me, "FAVORITE", null, null, false);
        Chats.logIn(me);

        ConnectionsFragment connections = open();

        // Waits for both the visible list and a bound row 0, because text() reads that row's
        // views.
        Backend.waitUntil(() -> connections.connectionsRecycler.getVisibility() == View.VISIBLE
                && connections.connectionsRecycler.findViewHolderForAdapterPosition(0) != null);
        // Two rows, the chat Ana sent and the one she received; the FAVORITE row stays off the
        // messages tab.
        assertEquals(2, connections.favoritesList.size());
        assertEquals("see you at 8", text(connections.connectionsRecycler, R.id.text));
        assertEquals("Bea", text(connections.connectionsRecycler, R.id.name));
    }

    @Test
    public void noChatsShowsTheEmptyState() throws Exception {
        Chats.logIn(Chats.user("Ana", "female"));

        ConnectionsFragment connections = open();

        Backend.waitUntil(() -> connections.emptyView.getVisibility() == View.VISIBLE);
        // The empty title comes from the no_chat_yet string, and the list is hidden rather than
        // shown empty.
        assertEquals(connections.getString(R.string.no_chat_yet), connections.titleText.getText().toString());
        assertEquals(View.GONE, connections.connectionsRecycler.getVisibility());
    }

    @Test
    public void aDeletedLastChatLeavesTheListOnReload() throws Exception {
        String me = Chats.user("Ana", "female");
        String chat = Chats.conversation(Chats.user("Bea", "female"), me, "MESSAGE", "CHAT", "hi", false);
        Chats.logIn(me);
        ConnectionsFragment connections = open();
        Backend.waitUntil(() -> connections.favoritesList.size() == 1);
        // Waits for both initial loads, so no load started before the delete can refill the list
        // afterwards.
        Backend.settle();

        Backend.rest("DELETE", "/classes/ChatConversation/" + chat, null);
        // Pausing and resuming makes the fragment load again, and that reload must empty the list
        // even though the query now returns nothing.
        host.pause();
        host.resume();

        Backend.waitUntil(() -> connections.favoritesList.isEmpty());
    }

    @Test
    public void aViewMadeAgainShowsTheTabItLoads() throws Exception {
        Chats.logIn(Chats.user("Ana", "female"));
        ConnectionsFragment connections = open();
        connections.tabLayout.getTabAt(1).select();

        // The view is made again while the fragment is kept, as when it comes back from the back stack.
        FragmentManager fragments = host.get().getSupportFragmentManager();
        // Detaching and reattaching destroys and rebuilds the fragment's view while keeping the
        // same instance and its fields.
        fragments.beginTransaction().detach(connections).commitNow();
        fragments.beginTransaction().attach(connections).commitNow();

        // The rebuilt TabLayout must select the tab recorded in selectedTab, so the tab shown and
        // the list loaded agree.
        assertEquals(connections.tabLayout.getSelectedTabPosition(), connections.selectedTab);
    }

    @Test
    public void activityTabListsFavouritesAndVisits() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        // Favourites and visits in both directions, plus one chat; only the chat belongs on the
        // messages tab, hence the first wait for one row.
        Chats.conversation(her, me, "FAVORITE", null, null, false);
        Chats.conversation(me, her, "FAVORITE", null, null, false);
        Chats.conversation(her, me, "VISITOR", null, null, false);
        Chats.conversation(me, her, "VISITOR", null, null, false);
        Chats.conversation(her, me, "MESSAGE", "CHAT", "hi", false);
        Chats.logIn(me);
        ConnectionsFragment connections = open();
        Backend.waitUntil(() -> connections.favoritesList.size() == 1);
        // The first load runs twice (view created, then resumed); both answer before the tab changes.
        Backend.settle();

        connections.tabLayout.getTabAt(1).select();

        // Tab 1 reloads into the same list; the wait is on the count, and the switch is also
        // recorded in selectedTab.
        Backend.waitUntil(() -> connections.favoritesList.size() == 3);
        assertEquals(1, connections.selectedTab);

        // A favourite's row opens the other user's profile.
        int row = 0;
        while (!"FAVORITE".equals(connections.favoritesList.get(row).getType())) row++;
        // The row is found by type because the test does not fix the order of activity rows; the
        // lambda needs this effectively final copy.
        int favorite = row;
        Backend.waitUntil(() -> connections.connectionsRecycler.findViewHolderForAdapterPosition(favorite) != null);
        connections.connectionsRecycler.findViewHolderForAdapterPosition(favorite).itemView.performClick();
        // Clicking a favourite opens a profile dialog whose name_age text begins with the other
        // user's name.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name_age)).getText().toString().startsWith("Bea"));
    }

    @Test
    public void aBlockedUsersRowsShowTheAlert() throws Exception {
        String me = Chats.user("Ana", "female");
        String blocked = Chats.user("Carl", "male");
        // activationStatus true on Carl is what leads to the user_blocked_by_admin_alert toast
        // checked below.
        Backend.rest("PUT", "/users/" + blocked, new JSONObject().put("activationStatus", true));
        // One row for each place that shows Carl: a chat on the messages tab, a favourite on the
        // activity tab and a MATCHED row among the matches.
        Chats.conversation(blocked, me, "MESSAGE", "CHAT", "hi", false);
        Chats.conversation(blocked, me, "FAVORITE", null, null, false);
        Chats.conversation(blocked, me, "MESSAGE", "MATCHED", null, true);
        Chats.logIn(me);
        ConnectionsFragment connections = open();
        Backend.waitUntil(() -> connections.connectionsRecycler.findViewHolderForAdapterPosition(0) != null);
        Backend.settle();
        String alert = connections.getString(R.string.user_blocked_by_admin_alert);

        connections.connectionsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(alert, ShadowToast.getTextOfLatestToast());

        // Clearing the toast record means each later assertion can only pass on a new toast, not
        // on the previous one.
        ShadowToast.reset();
        // spotlight_rv holds the matches, filled here by the MATCHED row.
        RecyclerView matches = connections.getView().findViewById(R.id.spotlight_rv);
        Backend.waitUntil(() -> matches.findViewHolderForAdapterPosition(0) != null);
        matches.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(alert, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        connections.tabLayout.getTabAt(1).select();
        // Also checks the row's type, so the click lands on the favourite and not on a leftover
        // messages row.
        Backend.waitUntil(() -> connections.favoritesList.size() == 1 && "FAVORITE".equals(connections.favoritesList.get(0).getType())
                && connections.connectionsRecycler.findViewHolderForAdapterPosition(0) != null);
        connections.connectionsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(alert, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void matchedUserOpensTheirChat() throws Exception {
        String me = Chats.user("Ana", "female");
        String him = Chats.user("Carl", "male");
        // A MATCHED conversation already marked read still appears among the matches.
        Chats.conversation(him, me, "MESSAGE", "MATCHED", null, true);
        Chats.logIn(me);
        ConnectionsFragment connections = open();
        RecyclerView matches = connections.getView().findViewById(R.id.spotlight_rv);
        Backend.waitUntil(() -> matches.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Carl", text(matches, R.id.name));

        matches.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The click on a match starts ChatActivity, passing the matched AppUser as a parcelable
        // under user_object.
        Intent chat = Backend.nextStarted(host.get());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(him, ((AppUser) chat.getParcelableExtra("user_object")).getObjectId());
    }

    @Test
    public void unreadChatsAndActivityCountOnTheTabsUntilRead() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        String him = Chats.user("Carl", "male");
        // Bea's "hi" and Carl's "hey" are unread and incoming, so the messages badge shows 2.
        // Carl's read "old" chat and Ana's own sent chat are not counted, and Bea's favourite
        // makes the activity badge 1.
        Chats.message(her, me, "hi");
        Chats.conversation(her, me, "MESSAGE", "CHAT", "hi", false);
        Chats.conversation(him, me, "MESSAGE", "CHAT", "hey", false);
        Chats.conversation(him, me, "MESSAGE", "CHAT", "old", true);
        Chats.conversation(me, her, "MESSAGE", "CHAT", "sent", false);
        Chats.conversation(her, me, "FAVORITE", null, null, false);
        Chats.logIn(me);
        ConnectionsFragment connections = open();

        Backend.waitUntil(() -> "2".contentEquals(connections.messageBadge.getText()) && "1".contentEquals(connections.activityBadge.getText()));
        assertEquals(View.VISIBLE, connections.messageBadge.getVisibility());
        // The same unread count is stored in the shared preferences under COUNTER_MESSAGES.
        assertEquals(2, connections.getActivity().getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
                .getInt("COUNTER_MESSAGES", 0));

        // Paused while the chat with Bea is opened, so the resume reloads the counts after her
        // conversation is marked read, leaving 1.
        host.pause();
        Chats.open(her);
        Backend.waitUntil(() -> read(her, me));
        host.resume();
        Backend.waitUntil(() -> "1".contentEquals(connections.messageBadge.getText()));
    }

    @Test
    public void newChatArrivesLiveUntilTheTabPauses() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.conversation(Chats.user("Carl", "male"), me, "MESSAGE", "CHAT", "hi", false);
        Chats.logIn(me);
        ConnectionsFragment connections = open();
        Backend.waitUntil(() -> connections.favoritesList.size() == 1 && connections.connectionsRecycler.getVisibility() == View.VISIBLE);
        // Called before the insert, so the test does not add Bea's chat until
        // Backend.subscribed(1) returns.
        Backend.subscribed(1);

        Chats.conversation(her, me, "MESSAGE", "CHAT", "surprise", false);

        // The new chat appears at row 0 with no pause, resume or tab change.
        Backend.waitUntil(() -> connections.favoritesList.size() == 2 && connections.connectionsRecycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Bea", text(connections.connectionsRecycler, R.id.name));
        host.pause();
        // Pausing the host drops the subscription and leaves the field null.
        Backend.waitUntil(() -> connections.connectionsSubscription == null);
        assertNull(connections.connectionsSubscription);
    }

    /**
     * The read flag of the first ChatConversation from fromId to toId. Checked exceptions become
     * AssertionError so it can be used inside waitUntil lambdas.
     */
    private static boolean read(String fromId, String toId) {
        try {
            return Chats.between("ChatConversation", fromId, toId).getJSONObject(0).getBoolean("read");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads row 0 only; the caller must first wait for that row to be bound, or the view-holder
     * lookup returns null.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
