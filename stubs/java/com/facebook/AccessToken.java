// Stand-in for the Facebook SDK's AccessToken, written for this app: Facebook can't be reached from
// here, so the signed-in Facebook account is a stand-in one: its id and the token the Parse Server's
// stand-in auth adapter accepts.
package com.facebook;

import java.util.UUID;

public class AccessToken {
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

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    /** Signs a stand-in account in when none is, as the Facebook login screen would. */
    public static AccessToken logIn() {
        if (current == null) current = new AccessToken(UUID.randomUUID().toString(), String.valueOf(System.nanoTime()));
        return current;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
