/*
 * Exercises the report-and-block screen reached from a profile's more sheet, and checks the
 * results on the server. openReport makes a reporter and a reported user, logs in the reporter and
 * follows the app's path into the screen. It also stores both ids, which reports() and blocked()
 * use to query Report rows and the reporter's blockedUsers list. Tests pick options, press send,
 * and then wait for the screen to finish or for a toast.
 */
package com.garmelia.dalite.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ProfileMoreClickListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportBlockActivityTest {

    /**
     * Object ids of the reporter and the reported user from the latest openReport call.
     */
    private String fromId;
    private String toId;

    /** Opens the report screen for a new user the way the profile's "more" sheet does. */
    private ReportBlockActivity openReport() throws Exception {
        String name = Backend.uniqueName("reporter");
        fromId = Backend.newUser(name, null);
        toId = Backend.newUser(Backend.uniqueName("reported"), null);
        ParseUser.logIn(name, "Passw0rd");
        Activity profile = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The reported user is passed as a pointer-only AppUser built from its id, without
        // fetching it.
        new ProfileMoreClickListener(profile, AppUser.getCurrentUser(), ParseObject.createWithoutData(AppUser.class, toId)).onClick(null);
        // The more listener shows its sheet as a dialog. Its block-and-report item starts the
        // report screen from the host activity.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.block_and_report).performClick();
        return (ReportBlockActivity) Backend.launch(Backend.nextStarted(profile));
    }

    @Test
    public void reportIsSavedForTheUser() throws Exception {
        ReportBlockActivity activity = openReport();
        activity.findViewById(R.id.report_spam).performClick();
        activity.findViewById(R.id.report_send).performClick();

        // The test waits for the screen to finish before reading reports, and expects a single
        // SPAM row.
        Backend.waitUntil(activity::isFinishing);
        JSONArray reports = reports();
        assertEquals(1, reports.length());
        assertEquals("SPAM", reports.getJSONObject(0).getString("report_type"));
    }

    @Test
    public void blockOnlyBlocksWithoutReportAndNothingChosenIsRefused() throws Exception {
        ReportBlockActivity activity = openReport();
        activity.findViewById(R.id.report_send).performClick();
        // Pressing send with no option chosen only shows a toast asking for a choice.
        assertEquals(activity.getString(R.string.select_report_or_block), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.report_block).performClick();
        activity.findViewById(R.id.report_send).performClick();

        // Blocking alone finishes the screen at once. The blocked list is then polled, and no
        // Report row may exist.
        assertTrue(activity.isFinishing());
        Backend.waitUntil(() -> blocked().contains(toId));
        assertEquals(0, reports().length());
    }

    @Test
    public void secondReportIsRefused() throws Exception {
        ReportBlockActivity activity = openReport();
        activity.findViewById(R.id.report_scam).performClick();
        activity.findViewById(R.id.report_send).performClick();
        Backend.waitUntil(activity::isFinishing);

        // Relaunching the same intent gives a new screen for the same pair of users.
        ReportBlockActivity again = (ReportBlockActivity) Backend.launch(activity.getIntent());
        again.findViewById(R.id.report_abusive).performClick();
        again.findViewById(R.id.report_send).performClick();

        // A second report for the same pair is refused with a toast, and the row count stays at
        // one.
        Backend.waitUntil(() -> again.getString(R.string.already_reported).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, reports().length());
    }

    private JSONArray reports() throws Exception {
        // Matches Report rows by both pointers, URL-encoding the JSON where clause for the query
        // string.
        JSONObject where = new JSONObject().put("from_author", pointer(fromId)).put("to_author", pointer(toId));
        return Backend.rest("GET", "/classes/Report?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
    }

    private String blocked() {
        try {
            // String.valueOf turns a missing array into "null", so contains finds nothing until
            // the list holds the id.
            return String.valueOf(Backend.rest("GET", "/users/" + fromId, null).optJSONArray("blockedUsers"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject pointer(String id) throws Exception {
        // Pointer in the Parse REST form to a row of the _User class.
        return new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id);
    }
}
