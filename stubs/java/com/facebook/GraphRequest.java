// Stand-in for the Facebook SDK's GraphRequest: no Graph server is reached. The "me" node answers with the
// fields asked for of the device's Facebook account (AccessToken.deviceAccount), or with null when the token
// is not that account's; the account's other nodes ("me/albums" {"data":[{"id","name"}]}, "<album id>/photos"
// {"data":[{"id","source"}]}) are the ones stored with putNode, and an unknown one answers an empty "data"
// list. The answer reaches the callback on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GraphRequest {
    private static final Map<String, JSONObject> NODES = new HashMap<>();

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private String graphPath;
    private Bundle parameters = new Bundle();

    public GraphRequest(AccessToken token, String graphPath, GraphJSONObjectCallback callback) {
        this.token = token;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "me", callback);
    }

    /** Stores a node of the device's Facebook account, as Facebook would hold it. */
    public static void putNode(String graphPath, JSONObject node) {
        NODES.put(graphPath, node);
    }

    public void setGraphPath(String graphPath) {
        this.graphPath = graphPath;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void executeAsync() {
        final JSONObject body;
        try {
            body = "me".equals(graphPath) ? profile()
                    : NODES.containsKey(graphPath) ? NODES.get(graphPath) : new JSONObject().put("data", new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(body, new GraphResponse(body)));
    }

    /** "id,email,picture.width(720)" asks for id, email and picture. */
    private JSONObject profile() throws JSONException {
        JSONObject account = AccessToken.deviceAccount;
        if (token == null || account == null || !token.getUserId().equals(account.optString("id"))) return null;
        String fields = "," + parameters.getString("fields", "id,name") + ",";
        JSONObject me = new JSONObject();
        for (Iterator<String> keys = account.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (fields.matches(".*,\\s*" + key + "[,.(].*")) me.put(key, account.get(key));
        }
        return me;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
