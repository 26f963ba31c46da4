// Stand-in for the Facebook SDK's GraphRequest: no Graph server is reached. The /me request answers, on the
// main thread, with the fields asked for of the device's Facebook account (AccessToken.deviceAccount), or
// with null when the token is not that account's.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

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

    public void executeAsync() {
        final JSONObject me = profile();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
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

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
