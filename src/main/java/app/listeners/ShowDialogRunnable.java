/*
 * Runnable that shows the shared AppUtils.dialog and then sets the held WindowManager.LayoutParams
 * as its window attributes. AppUtils.dialog must be assigned before run is called.
 */
package app.listeners;

import android.view.WindowManager;

public final class ShowDialogRunnable implements Runnable {
    private final WindowManager.LayoutParams params;

    public ShowDialogRunnable(WindowManager.LayoutParams params) {
        this.params = params;
    }

    @Override
    public final void run() {
        WindowManager.LayoutParams params = this.params;
        AppUtils.dialog.show();
        AppUtils.dialog.getWindow().setAttributes(params);
    }
}
