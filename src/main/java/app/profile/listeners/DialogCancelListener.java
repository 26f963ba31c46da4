/*
 * Stateless dialog button handler that cancels the clicked dialog, whichever button index it
 * reports.
 */
package app.profile.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * One shared instance serves every dialog because the handler holds no state.
     */
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
