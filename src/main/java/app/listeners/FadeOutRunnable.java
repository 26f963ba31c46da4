/*
 * Fades the view stored in AppUtils.fadeView from fully opaque to transparent over 500 ms.
 */
package app.listeners;

import android.view.View;

import app.animation.ViewAnimatorListener;

public final class FadeOutRunnable implements Runnable {
    public static final FadeOutRunnable INSTANCE = new FadeOutRunnable();

    @Override
    public final void run() {
        View view = AppUtils.fadeView;
        // Alpha is reset to 1 first, so the fade starts from opaque even if an earlier animation
        // left the view partly faded.
        view.setAlpha(1f);
        view.animate().setDuration(500).setListener(new ViewAnimatorListener(null)).alpha(0f);
    }

}
