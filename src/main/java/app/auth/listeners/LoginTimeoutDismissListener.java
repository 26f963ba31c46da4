/*
 * Shared action for timeout snackbars that does nothing; the snackbar closes itself when the
 * action is tapped.
 */
package app.auth.listeners;

import android.view.View;

public final class LoginTimeoutDismissListener implements View.OnClickListener {

  public final static LoginTimeoutDismissListener instance = new LoginTimeoutDismissListener();

  @Override public void onClick(View v) {
  }
}
