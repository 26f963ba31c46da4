package app.notifications;

import android.util.Log;

import app.parse.models.AppUser;

import com.parse.ParseCloud;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a push to one user: the server's Cloud Code function sendPush pushes it to the receiver's
 * installations.
 */
public final class NotificationSender {

    private NotificationSender() {
    }

    /** type says what happened (LIKED_YOU, MATCHES, MESSAGES, ...); text may be null. */
    public static void sendNotification(AppUser from, AppUser to, String type, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", to.getObjectId());
        params.put("type", type);
        params.put("text", text);
        params.put("fromUserId", from.getObjectId());
        params.put("fromName", from.getName());
        ParseCloud.callFunctionInBackground("sendPush", params, (result, e) -> {
            if (e != null) Log.w("NotificationSender", "sendPush " + type + ": " + e.getMessage());
        });
    }
}
