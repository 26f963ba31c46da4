/*
 * Shared click listener that does nothing, usable wherever a listener is required.
 */
package app.auth.listeners;

import android.view.View;

public final class WelcomeNoOpClickListener implements View.OnClickListener {

  public final static WelcomeNoOpClickListener instance = new WelcomeNoOpClickListener();

  @Override public void onClick(View v) {
  }
}
