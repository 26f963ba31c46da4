package app.listeners;

import app.notifications.NotificationSender;
import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.parse.ParseObject;
import com.parse.ParseUser;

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
        Backend.registerDevice(toId);
        AppUser from = (AppUser) ParseUser.logIn(name, "Passw0rd");

        NotificationSender.sendNotification(from, ParseObject.createWithoutData(AppUser.class, toId), "LIKED_YOU", null);

        Backend.waitUntil(() -> Backend.pushed(toId, "LIKED_YOU"));
    }
}
