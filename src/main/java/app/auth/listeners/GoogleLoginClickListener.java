package app.auth.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garmelia.dalite.auth.WelcomeActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.listeners.AppUtils;
import app.parse.google.ParseGoogleLogin;
import app.util.Check;

/**
 * Starts Google sign-in from the welcome screen's login dialog.
 */
public final class GoogleLoginClickListener implements View.OnClickListener {

  private final WelcomeActivity welcomeActivity;

  public GoogleLoginClickListener(WelcomeActivity welcomeActivity) {
    this.welcomeActivity = welcomeActivity;
  }

  @Override public void onClick(View v) {
    // Acts only while the dialog is showing. Without network it shows the no-internet message and
    // starts nothing.
    if (welcomeActivity.loginDialog.isShowing()) {
      welcomeActivity.loginDialog.dismiss();
      if (AppUtils.isNetworkAvailable(welcomeActivity)) {
        AppUtils.showLoading(welcomeActivity, false);
        GoogleLoginCallback callback = new GoogleLoginCallback(welcomeActivity);
        // Fails fast if ParseGoogleLogin was never initialized, before the callback or client are
        // replaced.
        synchronized (ParseGoogleLogin.lock) {
          if (!ParseGoogleLogin.initialized) {
            throw new IllegalStateException("You must call ParseGoogleLogin.initialize() before using ParseGoogleLogin");
          }
        }
        ParseGoogleLogin.callback = callback;
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.o);
        builder.a.add(GoogleSignInOptions.q);
        builder.a.add(GoogleSignInOptions.p);
        builder.b();
        String serverClientId = ParseGoogleLogin.serverClientId;
        // An empty server client id fails the check. So does a different id already set on the
        // builder ("two different server client ids provided").
        builder.d = true;
        Check.checkNotEmpty(serverClientId);
        String currentClientId = builder.e;
        Check.checkArgument(currentClientId == null || currentClientId.equals(serverClientId),
            "two different server client ids provided");
        builder.e = serverClientId;
        GoogleSignInOptions options = builder.a();
        c.g.b.c.b.a.e.a_2 client = new c.g.b.c.b.a.e.a_2(welcomeActivity, options);
        ParseGoogleLogin.client = client;
        Context context = client.a;
        Intent intent;
        // the sign-in intent depends on the client's implementation mode
        switch (c.g.b.c.b.a.e.h_2.a[client.e() - 1]) {
          // The fallback and no-implementation cases build the same intent but tag it with a
          // distinct action.
          case 1: {
            GoogleSignInOptions signInOptions = (GoogleSignInOptions) client.d;
            c.g.b.c.b.a.e.c.h_2.a.a("getFallbackSignInIntent()");
            intent = c.g.b.c.b.a.e.c.h_2.a(context, signInOptions);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            break;
          }
          case 2:
            intent = c.g.b.c.b.a.e.c.h_2.a(context, (GoogleSignInOptions) client.d);
            break;
          default: {
            GoogleSignInOptions signInOptions = (GoogleSignInOptions) client.d;
            c.g.b.c.b.a.e.c.h_2.a.a("getNoImplementationSignInIntent()");
            intent = c.g.b.c.b.a.e.c.h_2.a(context, signInOptions);
            intent.setAction("com.google.android.gms.auth.NO_IMPL");
            break;
          }
        }
        // The sign-in result comes back to the activity's onActivityResult with request code
        // 62987.
        welcomeActivity.startActivityForResult(intent, 62987);
      } else {
        AppUtils.showNoInternet(welcomeActivity);
      }
    }
  }
}
