/*
 * Checks spending credits on profile features. offer creates a user with a set credit balance,
 * logs in, lets AppUtils.showBoostDialog start the feature screen from a bare activity, and builds
 * FeatureActivationActivity from that intent. One test buys GET_MORE_VISITS and reads the new
 * balance and expiry from the user row. The other tries 3X_POPULAR with too few credits and
 * expects nothing to change.
 */
package com.garmelia.dalite.home.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.listeners.AppUtils;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeatureActivationActivityTest {

    /** The feature screen as a banner opens it, for a user with the given credits. */
    private static FeatureActivationActivity offer(String type, int credits) throws Exception {
        String me = Chats.user("Ana", "female");
        Backend.rest("PUT", "/users/" + me, new JSONObject().put("credits", credits));
        Chats.logIn(me);
        Activity banner = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.showBoostDialog(banner, type);
        // The intent that showBoostDialog started is taken from the shadow and used to build the
        // feature screen.
        Intent next = shadowOf(banner).getNextStartedActivity();
        return Robolectric.buildActivity(FeatureActivationActivity.class, next).setup().get();
    }

    @Test
    public void creditsBuyMoreVisitsForAWeek() throws Exception {
        FeatureActivationActivity feature = offer("GET_MORE_VISITS", 120);
        assertEquals("GET_MORE_VISITS", feature.featureType);

        feature.findViewById(R.id.activate).performClick();

        Backend.waitUntil(feature::isFinishing);
        JSONObject user = Backend.rest("GET", "/users/" + feature.currentUser.getObjectId(), null);
        // The balance goes from 120 to 20, so GET_MORE_VISITS costs 100 credits.
        assertEquals(20, user.getInt("credits"));
        long until = java.time.Instant.parse(user.getJSONObject("getMoreVisits").getString("iso")).toEpochMilli();
        // The expiry must be within 60,000 ms (one minute) of now plus 7 × 86,400,000 ms =
        // 604,800,000 ms, one week.
        assertTrue(Math.abs(until - System.currentTimeMillis() - 7 * 86400000L) < 60000L);
        assertEquals(feature.getString(R.string.feature_activated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooFewCreditsBuyNothing() throws Exception {
        FeatureActivationActivity feature = offer("3X_POPULAR", 150);

        feature.findViewById(R.id.activate).performClick();

        // The refusal is checked at once, with no wait, and the screen stays open.
        assertEquals(feature.getString(R.string.not_enough_credits), ShadowToast.getTextOfLatestToast());
        assertFalse(feature.isFinishing());
        JSONObject user = Backend.rest("GET", "/users/" + feature.currentUser.getObjectId(), null);
        // 150 credits are not enough here, so 3X_POPULAR costs more than 150; the balance is
        // untouched and no popularBoost field is written.
        assertEquals(150, user.getInt("credits"));
        assertFalse(user.has("popularBoost"));
    }
}
