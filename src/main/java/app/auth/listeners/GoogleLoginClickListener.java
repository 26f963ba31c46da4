/*
 * Starts Google sign-in from the welcome screen's login dialog. A tap only counts while the dialog
 * is showing, and it closes the dialog first. Without a network it reports no internet. Otherwise
 * it shows a loading state, stores the callback and sign-in client on ParseGoogleLogin, and
 * launches the sign-in screen for a result.
 */
package app.auth.listeners;

import android.content.Intent;
import android.view.View;

import com.garmelia.dalite.auth.WelcomeActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.listeners.AppUtils;
import app.parse.google.ParseGoogleLogin;

public final class GoogleLoginClickListener implements View.OnClickListener {

  private final WelcomeActivity welcomeActivity;

  public GoogleLoginClickListener(WelcomeActivity welcomeActivity) {
    this.welcomeActivity = welcomeActivity;
  }

  @Override public void onClick(View v) {
    if (welcomeActivity.loginDialog.isShowing()) {
      welcomeActivity.loginDialog.dismiss();
      if (AppUtils.isNetworkAvailable(welcomeActivity)) {
        AppUtils.showLoading(welcomeActivity, false);
        GoogleLoginCallback callback = new GoogleLoginCallback(welcomeActivity);
        synchronized (ParseGoogleLogin.lock) {
          // Throws if ParseGoogleLogin was never initialized; the flag is read under its lock.
          if (!ParseGoogleLogin.initialized) {
            throw new IllegalStateException("You must call ParseGoogleLogin.initialize() before using ParseGoogleLogin");
          }
        }
        // The callback and client are stored before the sign-in screen starts, so they are set
        // before any result can come back.
        ParseGoogleLogin.callback = callback;
        // An empty server client id is refused by the builder.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestId()
            .requestIdToken(ParseGoogleLogin.serverClientId)
            .build();
        GoogleSignInClient client = GoogleSignIn.getClient(welcomeActivity, options);
        ParseGoogleLogin.client = client;
        Intent intent = client.getSignInIntent();
        // The request code lets the activity tell this result apart from other activity results.
        welcomeActivity.startActivityForResult(intent, ParseGoogleLogin.REQUEST_CODE);
      } else {
        AppUtils.showNoInternet(welcomeActivity);
      }
    }
  }
}
