package app.listeners;

import app.notifications.NotificationSender;
import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationSenderTest {

    @Test
    public void pushIsRecordedForTheReceiver() throws Exception {
        String name = Backend.uniqueName("liker");
        Backend.newUser(name, null);
        String toId = Backend.newUser(Backend.uniqueName("liked"), null);
        Backend.rest("POST", "/installations", new JSONObject().put("deviceType", "android")
                .put("installationId", Backend.uniqueName("device"))
                .put("user", new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", toId)));
        AppUser from = (AppUser) ParseUser.logIn(name, "Passw0rd");

        NotificationSender.sendNotification(from, ParseObject.createWithoutData(AppUser.class, toId), "LIKED_YOU", null);

        Backend.waitUntil(() -> pushedTo(toId, "LIKED_YOU"));
    }

    private static boolean pushedTo(String userId, String type) {
        try (InputStream in = new URL("http://localhost:1337/stub/pushes").openStream()) {
            JSONArray pushes = new JSONArray(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            for (int i = 0; i < pushes.length(); i++) {
                JSONObject push = pushes.getJSONObject(i);
                JSONArray installations = push.getJSONArray("installations");
                if (type.equals(push.getJSONObject("data").optString("type")) && installations.length() > 0
                        && userId.equals(installations.getJSONObject(0).getJSONObject("user").optString("objectId"))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
