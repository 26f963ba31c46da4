/*
 * Checks the match screen opened for a freshly fetched user: saying hello stores one Message from
 * the logged-in user to the match and hides the message view, and back then closes the screen.
 */
package com.garmelia.dalite.home.encounters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MutualAttractionActivityTest {

    @Test
    public void sayHelloSendsTheFirstMessageAndBackLeaves() throws Exception {
        String name = Backend.uniqueName("me");
        String me = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        String match = Backend.newUser(Backend.uniqueName("match"), new JSONObject().put("name", "Noa"));
        AppUser matched = ParseObject.createWithoutData(AppUser.class, match);
        // fetch loads the stored fields, such as the name Noa, into the object passed as the
        // user_object extra.
        matched.fetch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MutualAttractionActivity.class).putExtra("user_object", matched);
        MutualAttractionActivity screen = Robolectric.buildActivity(MutualAttractionActivity.class, intent).setup().get();


        screen.findViewById(R.id.say_hello).performClick();

        // The message view going away marks the send as done, and only then is the Message class
        // queried.
        Backend.waitUntil(() -> screen.messageView.getVisibility() != View.VISIBLE);
        JSONObject where = new JSONObject().put("toUserId", match).put("fromUserId", me);
        // The where filter fixes both sender and receiver, so exactly one row means the hello was
        // saved once and not repeated.
        assertEquals(1, Backend.rest("GET", "/classes/Message?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null)
                .getJSONArray("results").length());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
