// Stand-in for the Parse Facebook utilities, written for this app (they are not served): linking signs
// the stand-in Facebook account in (com.facebook.AccessToken) and saves its id and token in the user's
// authData, which the Parse Server's stand-in auth adapter accepts.
package com.parse.facebook;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ParseFacebookUtils {
    private ParseFacebookUtils() {
    }

    public static boolean isLinked(ParseUser user) {
        return user.isLinked("facebook");
    }

    public static void linkWithReadPermissionsInBackground(ParseUser user, Fragment fragment, Collection<String> permissions, SaveCallback callback) {
        AccessToken token = AccessToken.logIn();
        Map<String, Object> facebook = new HashMap<>();
        facebook.put("id", token.getUserId());
        facebook.put("access_token", token.getToken());
        Map<String, Object> authData = new HashMap<>();
        authData.put("facebook", facebook);
        user.put("authData", authData);
        user.saveInBackground(callback);
    }
}
