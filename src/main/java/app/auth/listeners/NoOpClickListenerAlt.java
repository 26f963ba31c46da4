package app.auth.listeners;

import android.view.View;

/**
 * Stateless no-op listener shared through a single static instance.
 */
public final class NoOpClickListenerAlt implements View.OnClickListener {

  public final static NoOpClickListenerAlt instance = new NoOpClickListenerAlt();

  @Override public void onClick(View v) {
  }
}
