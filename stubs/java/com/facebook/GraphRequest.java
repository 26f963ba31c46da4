// Stand-in for the Facebook SDK's GraphRequest: no Graph server is reached. The /me request answers, on the
// main thread, with the fields asked for of the device's Facebook account (AccessToken.deviceAccount), or
// with null when the token is not that account's. The account's "albums" ({"data":[{"id","name",
// "photos":{"data":[{"id","source"}]}}]}) answer the me/albums and <album id>/photos paths.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();
    private String graphPath = "me";

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void setGraphPath(String graphPath) {
        this.graphPath = graphPath;
    }

    public void executeAsync() {
        final JSONObject me = "me".equals(graphPath) ? profile() : edge();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse(me)));
    }

    /** "id,email,picture.width(720)" asks for id, email and picture. */
    private JSONObject profile() {
        JSONObject account = AccessToken.deviceAccount;
        if (token == null || account == null || !token.getUserId().equals(account.optString("id"))) return null;
        String fields = "," + parameters.getString("fields", "id,name") + ",";
        JSONObject me = new JSONObject();
        try {
            for (Iterator<String> keys = account.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (fields.matches(".*,\\s*" + key + "[,.(].*")) me.put(key, account.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }

    /** The account's albums, or the photos of one of them. */
    private JSONObject edge() {
        JSONObject account = AccessToken.deviceAccount;
        JSONArray found = new JSONArray();
        try {
            JSONObject albums = account == null || token == null ? null : account.optJSONObject("albums");
            JSONArray all = albums == null ? new JSONArray() : albums.getJSONArray("data");
            for (int i = 0; i < all.length(); i++) {
                JSONObject album = all.getJSONObject(i);
                if ("me/albums".equals(graphPath)) {
                    found.put(new JSONObject().put("id", album.get("id")).put("name", album.get("name")));
                } else if (graphPath.equals(album.get("id") + "/photos")) {
                    found = album.getJSONObject("photos").getJSONArray("data");
                }
            }
            return new JSONObject().put("data", found);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
