/*
 * Tests the incoming-call screen built from an intent carrying a CallRecord extra. Dismiss is
 * tested with no call at all and checks only local state: the vibration stops, the timer is
 * cleared and the screen finishes. Reject is tested with a real Calls row and expects the screen
 * to close and the row to end with accepted set to false.
 */
package com.garmelia.dalite.home.connections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import app.parse.models.CallRecord;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseQuery;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IncomingActivityTest {

    private static IncomingActivity ring(CallRecord call) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomingActivity.class);
        intent.putExtra("call", call);
        return Robolectric.buildActivity(IncomingActivity.class, intent).setup().get();
    }

    @Test
    public void dismissStopsRingingAndCloses() {
        // Even with a null call the screen vibrates once set up.
        IncomingActivity incoming = ring(null);
        Vibrator vibrator = (Vibrator) incoming.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        incoming.findViewById(R.id.dismiss).performClick();

        assertFalse(shadowOf(vibrator).isVibrating());
        // Dismiss also clears dismissTimer, not just the vibration.
        assertNull(incoming.dismissTimer);
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void rejectTellsTheCallerAndCloses() throws Exception {
        Chats.logIn(Chats.user("Ana", "female"));
        // The call row starts with no accepted field, so rejected only turns true once the reject
        // writes it.
        String callId = Chats.create("Calls", new JSONObject().put("isVoiceCall", true));
        IncomingActivity incoming = ring(new ParseQuery<>(CallRecord.class).get(callId));

        incoming.findViewById(R.id.reject).performClick();

        assertTrue(incoming.isFinishing());
        Backend.waitUntil(() -> rejected(callId));
    }

    private static boolean rejected(String callId) {
        try {
            JSONObject call = Backend.rest("GET", "/classes/Calls/" + callId, null);
            // has() is checked first, because an absent field means the call is not answered yet
            // rather than rejected.
            return call.has("accepted") && !call.getBoolean("accepted");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
