/*
 * Shared action for query network-error snackbars; it does nothing beyond the snackbar closing
 * itself.
 */
package app.auth.listeners;

import android.view.View;

public final class QueryNetworkErrorDismissListener implements View.OnClickListener {

  public final static QueryNetworkErrorDismissListener instance = new QueryNetworkErrorDismissListener();

  @Override public void onClick(View v) {
  }
}
