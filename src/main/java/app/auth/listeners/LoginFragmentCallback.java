/*
 * Handles the result of an email and password login for the login fragment, and does nothing if
 * the activity is already destroyed. Otherwise loading ends first. Success then calls
 * onLoginSuccess. Failure selects and focuses the password field and reports by error code, either
 * with an indefinite snackbar or with an inline error on the password field.
 */
package app.auth.listeners;

import com.garmelia.dalite.R;
import com.google.android.material.snackbar.Snackbar;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class LoginFragmentCallback implements LogInCallback {
    public final LoginFragment fragment;

    public LoginFragmentCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(ParseUser user, ParseException e) {
        LoginFragment fragment = this.fragment;
        // The callback arrives asynchronously and can come after the screen is gone, so views are
        // touched only while the activity is alive.
        if (!fragment.isActivityDestroyed()) {
            if (user != null) {
                fragment.loadingFinish();
                fragment.onLoginSuccess();
            } else {
                fragment.loadingFinish();
                // A null user with a null error only ends loading and shows nothing.
                if (e != null) {
                    // Selecting all of the old password lets the user retype it at once.
                    fragment.passwordField.selectAll();
                    fragment.passwordField.requestFocus();
                    switch (e.getCode()) {
                        case ParseException.CONNECTION_FAILED:
                            Snackbar connectionSnackbar = Snackbar.make(fragment.rootView, R.string.login_email_fail_internet, Snackbar.LENGTH_INDEFINITE);
                            connectionSnackbar.setAction(R.string.login_ok, LoginNetworkErrorDismissListener.INSTANCE);
                            // An ARGB colour int of -1 is opaque white.
                            connectionSnackbar.setActionTextColor(-1);
                            connectionSnackbar.show();
                            return;
                        case ParseException.OBJECT_NOT_FOUND:
                            // This failure is shown inline on the password field, with no
                            // snackbar.
                            fragment.passwordField.setError(fragment.getString(R.string.login_verify_password));
                            return;
                        // Code 124 shows the same internet message as a connection failure, but
                        // with LoginTimeoutDismissListener as its action.
                        case 124:
                            Snackbar timeoutSnackbar = Snackbar.make(fragment.rootView, R.string.login_email_fail_internet, Snackbar.LENGTH_INDEFINITE);
                            timeoutSnackbar.setAction(R.string.login_ok, LoginTimeoutDismissListener.instance);
                            timeoutSnackbar.setActionTextColor(-1);
                            timeoutSnackbar.show();
                            return;
                        // Any other code gets the general login-failed message. Every case
                        // returns, so nothing runs after the switch.
                        default:
                            Snackbar errorSnackbar = Snackbar.make(fragment.rootView, R.string.login_email_fail, Snackbar.LENGTH_INDEFINITE);
                            errorSnackbar.setAction(R.string.login_ok, LoginErrorDismissListener.instance);
                            errorSnackbar.setActionTextColor(-1);
                            errorSnackbar.show();
                            return;
                    }
                }
            }
        }
    }
}
