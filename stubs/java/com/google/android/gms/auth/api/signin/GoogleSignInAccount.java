// Stand-in for Google sign-in's GoogleSignInAccount (play-services-auth needs Google Play services on the
// device): the account the stand-in picker (internal.SignInHubActivity) chose, with the id token it issued.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
