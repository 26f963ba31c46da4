/*
 * Builds the log-in screen from its arguments and routes each click: help and close go to the host
 * through Callback, sign-up opens the sign-up activity, and any other click runs login(). The host
 * activity must implement both Callback and ParseOnLoadingListener, since onAttach casts the
 * context to each. login() validates the fields and starts either an asynchronous Parse log-in or
 * an e-mail lookup, whose callbacks report back through this fragment's fields.
 */
package app.auth.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmelia.dalite.R;
import com.garmelia.dalite.authUtils.GarmeliaSignupActivity;
import com.parse.ParseUser;
import com.parse.ui.login.ParseLoginFragmentBase;
import com.parse.ui.login.ParseOnLoadingListener;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

/**
 * Log-in with a username, or with an e-mail that finds the user's username, and a password. The
 * texts and logo come from the arguments (EmailLoginClickListener's extras).
 */
public class LoginFragment extends ParseLoginFragmentBase implements View.OnClickListener {
    /** The screen that hosts the log-in. */
    public interface Callback {
        /**
         * Called by LoginCloseClickListener when the close button is tapped.
         */
        void onClose();

        /**
         * Called from onClick when the help text is tapped.
         */
        void onLoginHelpClicked();

        /**
         * Reached through this fragment's onLoginSuccess.
         */
        void onLoginSuccess();
    }

    /**
     * Set in onAttach from the host context; null until the fragment is attached.
     */
    public Callback callback;
    /**
     * Inflated layout, also used as the anchor for EmailLoginQueryCallback's snackbars.
     */
    public View rootView;
    /**
     * Read by login() and given an error by EmailLoginQueryCallback when no user has the typed
     * e-mail.
     */
    public EditText usernameField;
    public EditText passwordField;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each cast throws ClassCastException when the host lacks the interface, so a wrong host
        // fails at attach time instead of on first use.
        callback = (Callback) context;
        onLoadingListener = (ParseOnLoadingListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, group, false);
        usernameField = rootView.findViewById(R.id.login_username);
        passwordField = rootView.findViewById(R.id.login_password);
        Button loginButton = rootView.findViewById(R.id.login_button);
        TextView helpButton = rootView.findViewById(R.id.login_help);
        Bundle args = getArguments();
        ((ImageView) rootView.findViewById(R.id.app_logo)).setImageResource(args.getInt("GarmeliaLogin.APP_LOGO"));
        loginButton.setText(args.getCharSequence("GarmeliaLogin.PARSE_LOGIN_BUTTON_TEXT"));
        helpButton.setText(args.getCharSequence("GarmeliaLogin.PARSE_LOGIN_HELP_TEXT"));
        loginButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        // Sign-up, help and log-in share this fragment's onClick and are told apart by view id;
        // close, terms and privacy use their own listeners.
        rootView.findViewById(R.id.signup_button).setOnClickListener(this);
        rootView.findViewById(R.id.close_button).setOnClickListener(new LoginCloseClickListener(this));
        rootView.findViewById(R.id.terms_text).setOnClickListener(new LoginTermsClickListener(this));
        rootView.findViewById(R.id.privacy_text).setOnClickListener(new LoginPrivacyClickListener(this));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_help) {
            callback.onLoginHelpClicked();
        } else if (v.getId() == R.id.signup_button) {
            AppUtils.openActivity(getActivity(), GarmeliaSignupActivity.class);
        } else {
            login();
        }
    }

    /** A name with "@" is an e-mail: the user is looked up by it first (EmailLoginQueryCallback). */
    public void login() {
        // Only the username is trimmed; the password is used exactly as typed, spaces included.
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // Username is checked before password, so at most one field shows an error per attempt.
        if (username.isEmpty()) {
            usernameField.setError(getString(R.string.login_verify));
        } else if (password.isEmpty()) {
            passwordField.setError(getString(R.string.com_parse_ui_no_password_toast));
        } else {
            // Loading starts before either asynchronous path; EmailLoginQueryCallback calls
            // loadingFinish when the lookup fails.
            loadingStart(true);
            if (username.contains("@")) {
                // The password travels into EmailLoginQueryCallback, which logs in with the found
                // user's username.
                AppUser.getUserQuery().whereEqualTo("email", username).getFirstInBackground(new EmailLoginQueryCallback(this, password));
            } else {
                ParseUser.logInInBackground(username, password, new LoginResultCallback(this));
            }
        }
    }

    /**
     * Forwards a successful log-in to the host screen's Callback.
     */
    public void onLoginSuccess() {
        callback.onLoginSuccess();
    }
}
