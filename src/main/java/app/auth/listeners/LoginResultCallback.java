/*
 * Reacts to a username-and-password login attempt on the login fragment. Nothing runs once the
 * activity is destroyed, so no dead views are touched. Otherwise loading stops and success calls
 * onLoginSuccess. A failure selects and focuses the password field and reports the error by code.
 */
package app.auth.listeners;

import com.garmelia.dalite.R;
import com.google.android.material.snackbar.Snackbar;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class LoginResultCallback implements LogInCallback {

  private final LoginFragment activity;

  public LoginResultCallback(LoginFragment activity) {
    this.activity = activity;
  }

  @Override public void done(ParseUser user, ParseException e) {
    if (!activity.isActivityDestroyed()) {
      if (user != null) {
        activity.loadingFinish();
        activity.onLoginSuccess();
      } else {
        activity.loadingFinish();
        // A null user with no exception only stops the loading state.
        if (e != null) {
          activity.passwordField.selectAll();
          activity.passwordField.requestFocus();
          int code = e.getCode();
          // Object-not-found flags the username field with the username-and-password message, and
          // a missing password flags the password field. Connection failure, code 124 and all
          // other codes show snackbars that stay until their action is tapped, each with its own
          // dismiss listener.
          if (code == ParseException.OBJECT_NOT_FOUND) {
            activity.usernameField.setError(activity.getString(R.string.login_verify_username_password));
          } else if (code == ParseException.PASSWORD_MISSING) {
            activity.passwordField.setError(activity.getString(R.string.login_verify_password));
          } else if (code == ParseException.CONNECTION_FAILED) {
            Snackbar snackbar = Snackbar.make(activity.rootView, R.string.login_email_fail_internet, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.login_ok, LoginNetworkErrorDismissListener.INSTANCE);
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
        }
      }
    }
  }
}
