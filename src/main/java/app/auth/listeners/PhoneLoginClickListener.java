/*
 * Opens phone login from the welcome screen's login dialog. The tap counts only while that dialog
 * is showing and closes it first, so a tap after dismissal does nothing.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.PhoneLoginActivity;
import com.garmelia.dalite.auth.WelcomeActivity;

import app.listeners.AppUtils;

public final class PhoneLoginClickListener implements View.OnClickListener {

  private final WelcomeActivity welcomeActivity;

  public PhoneLoginClickListener(WelcomeActivity welcomeActivity) {
    this.welcomeActivity = welcomeActivity;
  }

  @Override public void onClick(View v) {
    if (welcomeActivity.loginDialog.isShowing()) {
      welcomeActivity.loginDialog.dismiss();
      AppUtils.openActivity(welcomeActivity, PhoneLoginActivity.class);
    }
  }
}
