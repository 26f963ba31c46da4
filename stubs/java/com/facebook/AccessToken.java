// Stand-in for the Facebook SDK's AccessToken: no Facebook app or server can be reached from here. The
// Facebook account signed in on this device is deviceAccount (its Graph /me profile, with its "id"), set by
// whoever plays the user; the log-in stand-in (com.parse.facebook.ParseFacebookUtils) gives it a token.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    /** The device's Facebook account, or null when none is signed in. */
    public static JSONObject deviceAccount;
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
