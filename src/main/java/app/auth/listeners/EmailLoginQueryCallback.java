/*
 * Handles the result of a user lookup made for email login. If a user is found, it logs in with
 * that user's username and the typed password, and LoginResultCallback gets the outcome. If none
 * is found, it stops the loading state and reports the failure by error code.
 */
package app.auth.listeners;

import android.util.Log;

import com.garmelia.dalite.R;
import com.google.android.material.snackbar.Snackbar;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class EmailLoginQueryCallback implements GetCallback {

  private final LoginFragment activity;
  private final String password;

  public EmailLoginQueryCallback(LoginFragment activity, String password) {
    this.activity = activity;
    this.password = password;
  }

  @Override public void done(Object result, Throwable e) {
    ParseUser user = (ParseUser) result;
    ParseException exception = (ParseException) e;
    if (user == null) {
      Log.d("score", "The getFirst request failed.");
      activity.loadingFinish();
      // Object-not-found means no account has that email and marks the username field. Connection
      // failure and code 124 show the internet message with different dismiss listeners, and any
      // other code shows the generic failure.
      int code = exception.getCode();
      if (code == ParseException.OBJECT_NOT_FOUND) {
        activity.usernameField.setError(activity.getString(R.string.login_verify));
      } else if (code == ParseException.CONNECTION_FAILED) {
        Snackbar snackbar = Snackbar.make(activity.rootView, R.string.login_email_fail_internet, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.login_ok, QueryNetworkErrorDismissListener.instance);
        // -1 is the ARGB int for opaque white; indefinite snackbars stay on screen until their
        // action is tapped.
        snackbar.setActionTextColor(-1);
        snackbar.show();
      } else if (code == 124) {
        Snackbar snackbar = Snackbar.make(activity.rootView, R.string.login_email_fail_internet, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.login_ok, LoginTimeoutDismissListener.instance);
        snackbar.setActionTextColor(-1);
        snackbar.show();
      } else {
        Snackbar snackbar = Snackbar.make(activity.rootView, R.string.login_email_fail, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.login_ok, LoginErrorDismissListener.instance);
        snackbar.setActionTextColor(-1);
        snackbar.show();
      }
    } else {
      ParseUser.logInInBackground(user.getUsername(), password, new LoginResultCallback(activity));
    }
  }
}
