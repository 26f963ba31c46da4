/*
 * Records in the activity's preferences that the encounters showcase was seen, by setting a flag
 * when the showcase is closed.
 */
package app.home.listeners;

import android.view.View;

import app.client.core.modules.showcase.callbacks.ShowcaseActionListener;

import com.garmelia.dalite.home.HomeActivity;

public final class ShowcaseListener implements ShowcaseActionListener {
  private final HomeActivity activity;

  @Override
  public final void onShowcaseClosed(View view) {
    // Only true is ever written here; nothing in this listener clears the flag.
    activity.preferences.putBoolean("IS_ENCOUNTERS_SHOWCASE_SHOWED", true);
  }

  public ShowcaseListener(HomeActivity activity) {
    this.activity = activity;
  }
}
