/*
 * Closes the home activity's feature dialog when a view is clicked.
 */
package app.home.listeners;

public final class DismissDialogClickListener implements android.view.View.OnClickListener {
    public final com.garmelia.dalite.home.HomeActivity activity;
    public DismissDialogClickListener(com.garmelia.dalite.home.HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The isShowing check makes a click on an already closed dialog a no-op.
        if (activity.featureDialog.isShowing()) activity.featureDialog.dismiss();
    }
}
