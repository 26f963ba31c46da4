// Stand-in for the Facebook SDK's GraphRequest, written for this app: Facebook can't be reached from
// here, so requests are answered from the Graph nodes of the stand-in account (AccessToken), which the
// sign-in stand-in or a test stores with putNode: "me" (its id is the token's user id), "me/albums"
// ({"data":[{"id","name"}]}), "<album id>/photos" ({"data":[{"id","source"}]}). An unknown path
// answers an empty "data" list. The answer reaches the callback on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {
    private static final Map<String, JSONObject> NODES = new HashMap<>();

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private String graphPath;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", callback);
    }

    /** Stores a node of the stand-in account, as Facebook would hold it. */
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
            JSONObject node = NODES.get(graphPath);
            if ("me".equals(graphPath)) {
                body = new JSONObject(node == null ? "{}" : node.toString()).put("id", accessToken.getUserId());
            } else {
                body = node != null ? node : new JSONObject().put("data", new JSONArray());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                callback.onCompleted(body, new GraphResponse(body));
            }
        });
    }
}
