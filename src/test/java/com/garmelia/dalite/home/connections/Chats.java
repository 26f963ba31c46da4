package com.garmelia.dalite.home.connections;

import android.content.Intent;

import app.parse.models.AppUser;

import com.garmelia.dalite.Backend;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the chat tests share: users with a name and photo, rows written as another user would, and
 * the chat screen opened as the app opens it.
 */
public final class Chats {

    private Chats() {
    }

    /** A new user named name, with a photo; returns its objectId. */
    public static String user(String name, String gender) throws Exception {
        JSONObject avatar = new JSONObject().put("__type", "File").put("name", "avatar.png");
        return Backend.newUser(Backend.uniqueName(name), new JSONObject().put("name", name).put("gender", gender)
                .put("avatar", avatar).put("privacyShowOnlineStatus", true));
    }

    /** Logs the user in on this device. */
    public static AppUser logIn(String id) throws Exception {
        String username = Backend.rest("GET", "/users/" + id, null).getString("username");
        return (AppUser) ParseUser.logIn(username, "Passw0rd");
    }

    public static AppUser fetch(String id) throws Exception {
        return new ParseQuery<>(AppUser.class).get(id);
    }

    public static JSONObject pointer(String className, String id) throws Exception {
        return new JSONObject().put("__type", "Pointer").put("className", className).put("objectId", id);
    }

    /** A row written with the master key, as the other user's device or the server would; returns its objectId. */
    public static String create(String className, JSONObject fields) throws Exception {
        return Backend.rest("POST", "/classes/" + className, fields).getString("objectId");
    }

    /** A conversation row between two users. */
    public static String conversation(String fromId, String toId, String type, String messageType, String text, boolean read) throws Exception {
        return create("ChatConversation", new JSONObject().put("fromUser", pointer("_User", fromId))
                .put("toUser", pointer("_User", toId)).put("type", type).put("messageType", messageType)
                .put("text", text).put("read", read));
    }

    /** A text message from one user to another. */
    public static String message(String fromId, String toId, String text) throws Exception {
        return create("Message", new JSONObject().put("fromUser", pointer("_User", fromId)).put("fromUserId", fromId)
                .put("toUser", pointer("_User", toId)).put("toUserId", toId).put("message", text)
                .put("isMessageFile", false).put("read", false));
    }

    public static JSONArray find(String className, JSONObject where) throws Exception {
        return Backend.rest("GET", "/classes/" + className + "?order=createdAt&where="
                + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
    }

    /** The rows of the class from one user to another. */
    public static JSONArray between(String className, String fromId, String toId) throws Exception {
        return find(className, new JSONObject().put("fromUser", pointer("_User", fromId)).put("toUser", pointer("_User", toId)));
    }

    /** The chat with the other user, opened as AppUtils.openChat opens it. */
    public static ChatActivity open(String otherId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("user_object", fetch(otherId));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }
}
