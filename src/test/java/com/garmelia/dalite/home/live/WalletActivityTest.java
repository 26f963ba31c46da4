/*
 * Tests the token wallet of a logged-in earner against the backend. wallet() creates a user
 * holding a given number of tokens and opens the screen, and submit() fills the amount and PayPal
 * fields on dataHelper and reports whether a confirmation dialog opened. Rejected input returns
 * null and writes nothing, while confirming changes the user's tokens and credits and adds a
 * Transaction, which user(), tokens() and transactions() read back. The history screen is checked
 * both through the wallet's menu and by binding its adapter directly.
 */
package com.garmelia.dalite.home.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.home.adapters.WithdrawalsAdapter;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseUser;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /**
     * Set by wallet() or by a test itself; user(), tokens() and transactions() read it, so one of
     * those must run first.
     */
    private String id;

    private WalletActivity wallet(int tokens) throws Exception {
        String name = Backend.uniqueName("earner");
        id = Backend.newUser(name, new JSONObject().put("tokens", tokens));
        ParseUser.logIn(name, "Passw0rd");
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        activity.findViewById(R.id.streamingList_goLiveButton).performClick();
        return activity;
    }

    /** Submits the sheet; returns the confirmation dialog, if one opened. */
    private static AlertDialog submit(WalletActivity activity, String amount, String email) {
        ((EditText) activity.dataHelper.findViewById(R.id.amount)).setText(amount);
        ((EditText) activity.dataHelper.findViewById(R.id.paypal_email)).setText(email);
        // Clearing the latest dialog makes a refused submit return null rather than a dialog left
        // from an earlier call.
        ShadowDialog.reset();
        activity.dataHelper.findViewById(R.id.primary_action).performClick();
        // A null result means no confirmation opened, which is how the tests below detect refused
        // input.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private JSONObject user() throws Exception {
        return Backend.rest("GET", "/users/" + id, null);
    }

    private int tokens() {
        try {
            return user().getInt("tokens");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private JSONArray transactions() throws Exception {
        JSONObject where = new JSONObject().put("author", new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id));
        return Backend.rest("GET", "/classes/Transaction?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
    }

    @Test
    public void tokensExchangeTwoForOneCreditFromAHundredUp() throws Exception {
        WalletActivity activity = wallet(300);
        activity.dataHelper.findViewById(R.id.exchange).performClick();

        // With 300 tokens, 99 is below a hundred, so no dialog opens and the amount field carries
        // an error.
        assertEquals(null, submit(activity, "99", ""));
        assertNotNull(((EditText) activity.dataHelper.findViewById(R.id.amount)).getError());
        // 400 is more than the 300 held, and 40000000000 is past both the balance and the int
        // range.
        assertEquals(null, submit(activity, "400", ""));
        assertEquals(null, submit(activity, "40000000000", ""));

        submit(activity, "200", "").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitUntil(() -> !activity.dataHelper.isShowing());
        // Exchanging 200 of 300 tokens leaves 100 tokens and adds 100 credits, two tokens per
        // credit.
        assertEquals(100, user().getInt("tokens"));
        assertEquals(100, user().getInt("credits"));
        Backend.waitUntil(() -> {
            try {
                return transactions().length() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("exchange", transactions().getJSONObject(0).getString("type"));
    }

    @Test
    public void aWithdrawalFromTwoHundredTokensShowsInTheHistory() throws Exception {
        WalletActivity activity = wallet(300);
        activity.dataHelper.findViewById(R.id.withdraw).performClick();

        // 150 is refused, as are 200 with a malformed address and an amount past the balance, and
        // none of these leaves a Transaction.
        assertEquals(null, submit(activity, "150", "me@example.com"));
        assertEquals(null, submit(activity, "200", "not-an-address"));
        assertEquals(null, submit(activity, "40000000000", "me@example.com"));
        assertEquals(0, transactions().length());

        submit(activity, "200", "me@example.com").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sheet closes as the user's save of the tokens starts, so the server is read until it lands.
        Backend.waitUntil(() -> !activity.dataHelper.isShowing() && tokens() == 100);

        // The withdraw menu item starts the history screen, which is then launched from the intent
        // the wallet started.
        shadowOf(activity).clickMenuItem(R.id.withdraw);
        WithdrawListActivity history = (WithdrawListActivity) Backend.launch(Backend.nextStarted(activity));
        Backend.waitUntil(() -> history.items.size() == 1);
        assertEquals("me@example.com", history.items.get(0).getString("paypal"));
        // The 200 tokens withdrawn appear as one row with the PayPal address and 2 credits.
        assertEquals(2, history.items.get(0).getInt("credits"));
    }

    @Test
    public void aHistoryRowReusedForAWithdrawalShowsItsPayPalAccount() throws Exception {
        String name = Backend.uniqueName("earner");
        id = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        JSONObject author = new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id);
        Backend.rest("POST", "/classes/Transaction", new JSONObject().put("author", author).put("type", "exchange").put("tokens", 200));
        Backend.rest("POST", "/classes/Transaction", new JSONObject().put("author", author).put("type", "withdraw").put("tokens", 200).put("paypal", "me@example.com"));
        WithdrawListActivity history = Robolectric.buildActivity(WithdrawListActivity.class).setup().get();
        Backend.waitUntil(() -> history.items.size() == 2);

        // The order of the two rows is not assumed, so the withdrawal's index is found by its type
        // and the exchange sits at 1 minus it.
        int withdrawal = "withdraw".equals(history.items.get(0).getString("type")) ? 0 : 1;
        WithdrawalsAdapter.WithdrawalViewHolder row = (WithdrawalsAdapter.WithdrawalViewHolder) history.adapter.onCreateViewHolder(history.recyclerView, 0);
        // Binding the exchange first and then the withdrawal into the same holder checks that a
        // reused row still shows the PayPal account.
        history.adapter.onBindViewHolder(row, 1 - withdrawal);
        history.adapter.onBindViewHolder(row, withdrawal);
        assertEquals(View.VISIBLE, row.withdrawMethodText.getVisibility());
        assertEquals("me@example.com", row.withdrawMethodText.getText().toString());
    }

    @Test
    public void theStreamsCountOpensTheRulesScreenWhichCloses() throws Exception {
        WalletActivity activity = wallet(0);
        activity.findViewById(R.id.stats_streams).performClick();
        // Tapping the streams count starts LiveActivity, and its close button finishes it.
        LiveActivity live = (LiveActivity) Backend.launch(Backend.nextStarted(activity));
        live.findViewById(R.id.initial_close).performClick();
        assertTrue(live.isFinishing());
    }
}
