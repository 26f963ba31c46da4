/*
 * Opens the terms page in WebUrlsActivity, passing its address under the WEB_URL_TYPE extra, from
 * the login fragment's host activity, which getActivity returns as null when the fragment is
 * detached.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.home.settings.WebUrlsActivity;

import app.listeners.AppUtils;

public final class LoginTermsClickListener implements View.OnClickListener {

  private final LoginFragment fragment;

  public LoginTermsClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    AppUtils.openActivityWithExtra(fragment.getActivity(), WebUrlsActivity.class, "WEB_URL_TYPE",
        "https://app.example/terms.html");
  }
}
