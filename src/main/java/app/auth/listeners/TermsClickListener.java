/*
 * Opens the terms page in WebUrlsActivity straight from the welcome activity, passing the page
 * address under the WEB_URL_TYPE extra. Unlike the login buttons, it does not depend on any dialog
 * state.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.home.settings.WebUrlsActivity;

import app.listeners.AppUtils;

public final class TermsClickListener implements View.OnClickListener {

  private final WelcomeActivity welcomeActivity;

  public TermsClickListener(WelcomeActivity welcomeActivity) {
    this.welcomeActivity = welcomeActivity;
  }

  @Override public void onClick(View v) {
    AppUtils.openActivityWithExtra(welcomeActivity, WebUrlsActivity.class, "WEB_URL_TYPE",
        "https://app.example/terms.html");
  }
}
