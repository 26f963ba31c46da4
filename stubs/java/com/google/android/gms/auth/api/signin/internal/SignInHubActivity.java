// Stand-in for Google sign-in's account picker (play-services-auth needs Google Play services on the
// device): it picks the device's Google account (GoogleSignIn.deviceAccountId) at once and answers with its
// id and a new id token, or cancels when the device has none.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.UUID;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GoogleSignIn.deviceAccountId == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("accountId", GoogleSignIn.deviceAccountId)
                    .putExtra("idToken", UUID.randomUUID().toString()));
        }
        finish();
    }
}
