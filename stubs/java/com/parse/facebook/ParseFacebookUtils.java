// Replacement for Parse's Facebook utilities (com.parse.facebook is not served), on top of the Parse
// replacement. The Facebook log-in itself is a stand-in: it signs in the device's Facebook account
// (com.facebook.AccessToken.deviceAccount) at once, with no Facebook screen, under a new token; the Parse
// user is the one whose authData.facebook holds that account's id and token (the server's stand-in adapter
// accepts such tokens). With no account on the device the log-in fails as a cancelled one does.
package com.parse.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import bolts.Task;

public final class ParseFacebookUtils {
    private static final Handler main = new Handler(Looper.getMainLooper());

    private ParseFacebookUtils() {
    }

    public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions, final LogInCallback callback) {
        Map<String, String> authData = logInToFacebook();
        if (authData == null) {
            main.post(() -> callback.done(null, new ParseException(ParseException.OTHER_CAUSE, "Facebook log-in cancelled")));
            return;
        }
        ParseUser.logInWithInBackground("facebook", authData).continueWith(task -> {
            ParseException e = error(task);
            main.post(() -> callback.done(e == null ? task.getResult() : null, e));
            return null;
        });
    }

    public static void linkWithReadPermissionsInBackground(ParseUser user, Activity activity, Collection<String> permissions, final SaveCallback callback) {
        Map<String, String> authData = logInToFacebook();
        if (authData == null) {
            main.post(() -> callback.done(new ParseException(ParseException.OTHER_CAUSE, "Facebook log-in cancelled")));
            return;
        }
        user.linkWithInBackground("facebook", authData).continueWith(task -> {
            ParseException e = error(task);
            main.post(() -> callback.done(e));
            return null;
        });
    }

    public static void linkWithReadPermissionsInBackground(ParseUser user, Fragment fragment, Collection<String> permissions, SaveCallback callback) {
        linkWithReadPermissionsInBackground(user, fragment.getActivity(), permissions, callback);
    }

    public static boolean isLinked(ParseUser user) {
        return user.isLinked("facebook");
    }

    /** The stand-in log-in needs no Facebook screen, so no result is ever its own. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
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

    private static ParseException error(Task<?> task) {
        Exception e = task.getError();
        return e == null || e instanceof ParseException ? (ParseException) e : new ParseException(ParseException.OTHER_CAUSE, e.toString());
    }
}
