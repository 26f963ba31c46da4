/*
 * Sets a view to GONE, which also removes it from layout. MessageSentCallback runs this on the UI
 * thread.
 */
package app.listeners;

public final class HideViewRunnable implements Runnable {
    public final android.view.View view;

    public HideViewRunnable(android.view.View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(android.view.View.GONE);
    }
}
