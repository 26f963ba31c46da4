/*
 * Runs the welcome screen. onCreate attaches listeners for the two gender buttons, the Facebook
 * and e-mail log-in options, and the terms and privacy links. The e-mail log-in result and the
 * picture task both end in onLoginSuccess, which links the user and this device's installation and
 * moves on to DispatchActivity. hideProgress and showError restore the controls after a failed
 * Facebook attempt, and ImageDownloadTask fetches the profile picture before the log-in finishes.
 */
package com.garmelia.dalite.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.listeners.FemaleGenderClickListener;
import app.auth.listeners.LoginSheetClickListener;
import app.auth.listeners.TermsClickListener;
import app.auth.listeners.WelcomeAvatarSaveCallback;
import app.auth.listeners.WelcomeFacebookClickListener;
import app.auth.listeners.MaleGenderClickListener;
import app.auth.listeners.WelcomeNoOpClickListener;
import app.auth.listeners.WelcomePrivacyClickListener;
import app.listeners.AppUtils;
import app.parse.google.ParseGoogleLogin;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.google.android.material.snackbar.Snackbar;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.facebook.ParseFacebookUtils;

/**
 * The first screen for a visitor with no account: gender choice to sign up, and the ways to log in.
 */
public class WelcomeActivity extends AppCompatActivity {

    public View rootLayout;
    public View genderLayout;
    public View transitionView;
    public View optionsLayout;
    public View progressLayout;
    public Button manButton;
    public Button womanButton;
    public Button facebookButton;
    public Button loginButton;
    public Dialog loginDialog;
    public String pictureUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        rootLayout = findViewById(R.id.rootLayout);
        genderLayout = findViewById(R.id.genderLayout);
        transitionView = findViewById(R.id.transitionView);
        optionsLayout = findViewById(R.id.optionsLayout);
        progressLayout = findViewById(R.id.progressLayout);
        // manButton is found by R.id.signUpButton and womanButton by R.id.signInButton; the gender
        // listeners below are attached by field, not by id.
        manButton = findViewById(R.id.signUpButton);
        womanButton = findViewById(R.id.signInButton);
        facebookButton = findViewById(R.id.facebookButton);
        loginButton = findViewById(R.id.loginButton);

        manButton.setOnClickListener(new MaleGenderClickListener(this));
        womanButton.setOnClickListener(new FemaleGenderClickListener(this));
        facebookButton.setOnClickListener(new WelcomeFacebookClickListener(this));
        loginButton.setOnClickListener(new LoginSheetClickListener(this));
        findViewById(R.id.termsText).setOnClickListener(new TermsClickListener(this));
        findViewById(R.id.privacyText).setOnClickListener(new WelcomePrivacyClickListener(this));
    }

    /** Facebook and Google hand their sign-in results on; request code 0 is the e-mail log-in. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These calls are forwarded before the request-code check, so Facebook and Google results
        // reach their helpers whatever the code.
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
        ParseGoogleLogin.onActivityResult(requestCode, resultCode, data);
        // GarmeliaLoginActivity sets RESULT_OK only on a successful log-in; its close path
        // finishes without setting a result, so nothing happens here.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            onLoginSuccess();
        }
    }

    /** The installation and the user point to each other, then DispatchActivity takes over. */
    public void onLoginSuccess() {
        // Needs a current user; with none, user.put throws NullPointerException.
        AppUser user = AppUser.getCurrentUser();
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("user", user);
        // Both saves and the push subscription run in the background and are not awaited, so
        // navigation below happens at once.
        installation.saveInBackground();
        user.put("installation", installation);
        user.saveInBackground();
        ParsePush.subscribeInBackground("global");
        AppUtils.hideLoading(this);
        AppUtils.goToActivity(this, DispatchActivity.class);
    }

    /** Undoes what WelcomeFacebookClickListener hid and disabled. */
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.VISIBLE);
        facebookButton.setVisibility(View.VISIBLE);
        facebookButton.setEnabled(true);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setEnabled(true);
        manButton.setEnabled(true);
        womanButton.setEnabled(true);
    }

    public void showError() {
        // The snackbar stays until dismissed; its OK action uses a shared no-op listener, so
        // tapping it only closes the snackbar.
        Snackbar snackbar = Snackbar.make(rootLayout, R.string.fb_error, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.ok, WelcomeNoOpClickListener.instance);
        snackbar.show();
        // The controls are restored at once, so the user can retry while the message is still
        // showing.
        hideProgress();
    }

    /**
     * Uploads the Facebook picture as the avatar (WelcomeAvatarSaveCallback). Without a picture the
     * log-in ends without one.
     */
    public class ImageDownloadTask extends AsyncTask<Void, Void, ParseFile> {
        private final String url;

        public ImageDownloadTask(String url) {
            this.url = url;
        }

        @Override
        protected ParseFile doInBackground(Void... nothing) {
            // Runs off the main thread; onPostExecute then receives the result on the UI thread.
            return AppUtils.downloadPicture(url);
        }

        @Override
        protected void onPostExecute(ParseFile picture) {
            if (picture == null) {
                onLoginSuccess();
            } else {
                // Here the flow passes to WelcomeAvatarSaveCallback, with the outer activity and
                // the file, instead of calling onLoginSuccess directly.
                picture.saveInBackground(new WelcomeAvatarSaveCallback(WelcomeActivity.this, picture));
            }
        }
    }
}
