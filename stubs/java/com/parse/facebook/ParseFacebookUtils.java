// Replacement for Parse's Facebook utilities (com.parse.facebook is not served), on top of the Parse
// replacement. The Facebook log-in itself is a stand-in: it signs in the device's Facebook account
// (com.facebook.AccessToken.deviceAccount) at once, with no Facebook screen, under a new token; linking saves
// that account's id and token in the user's authData (the server's stand-in adapter accepts such tokens).
// With no account on the device the log-in fails as a cancelled one does.
package com.parse.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ParseFacebookUtils {
    private static final Handler main = new Handler(Looper.getMainLooper());

    private ParseFacebookUtils() {
    }

    public static void linkWithReadPermissionsInBackground(ParseUser user, Fragment fragment, Collection<String> permissions, SaveCallback callback) {
        linkWithReadPermissionsInBackground(user, fragment.getActivity(), permissions, callback);
    }

    public static void linkWithReadPermissionsInBackground(ParseUser user, Activity activity, Collection<String> permissions, final SaveCallback callback) {
        Map<String, String> facebook = logInToFacebook();
        if (facebook == null) {
            main.post(() -> callback.done(new ParseException(ParseException.OTHER_CAUSE, "Facebook log-in cancelled")));
            return;
        }
        Map<String, Object> authData = new HashMap<>();
        authData.put("facebook", facebook);
        user.put("authData", authData);
        user.saveInBackground(callback);
    }

    public static boolean isLinked(ParseUser user) {
        return user.isLinked("facebook");
    }

    /** The authData of the device's Facebook account under a new token, or null when there is none. */
    private static Map<String, String> logInToFacebook() {
        if (AccessToken.deviceAccount == null) return null;
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), AccessToken.deviceAccount.optString("id"));
        AccessToken.setCurrentAccessToken(token);
        Map<String, String> authData = new HashMap<>();
        authData.put("id", token.getUserId());
        authData.put("access_token", token.getToken());
        return authData;
    }
}
