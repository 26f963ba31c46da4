package app.animation;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listens to the animation of a view; it has nothing to add to the animation itself.
 */
public class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public ViewAnimatorListener(View view) {
        this.view = view;
    }
}
