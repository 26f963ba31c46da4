// Stand-in for Google sign-in (play-services-auth needs Google Play services on the device, and no Google
// server can be reached from here). The Google account on this device is deviceAccountId, set by whoever
// plays the user; the stand-in picker (internal.SignInHubActivity) answers with it and a new id token.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The id of the device's Google account, or null when there is none. */
    public static String deviceAccountId;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("accountId") == null) {
            return Tasks.forException(new Exception("Google sign-in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra("accountId"), data.getStringExtra("idToken")));
    }
}
