// Stand-in for the Facebook SDK's GraphResponse: what GraphRequest's stand-in hands its callback beside the
// answer, which it also holds as the response's JSON body.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject body;

    GraphResponse() {
        this(null);
    }

    GraphResponse(JSONObject body) {
        this.body = body;
    }

    public JSONObject getJSONObject() {
        return body;
    }
}
