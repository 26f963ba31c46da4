/*
 * Opens the privacy page in WebUrlsActivity from the login fragment, passing the page address as
 * the WEB_URL_TYPE extra through AppUtils.startActivityWithExtra.
 */
package app.auth.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garmelia.dalite.home.settings.WebUrlsActivity;

import app.listeners.AppUtils;

public final class LoginPrivacyClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginPrivacyClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's host activity is the context for the launch.
        FragmentActivity activity = this.fragment.getActivity();
        AppUtils.startActivityWithExtra(activity, WebUrlsActivity.class, "WEB_URL_TYPE",
                "https://app.example/privacy.html");
    }
}
