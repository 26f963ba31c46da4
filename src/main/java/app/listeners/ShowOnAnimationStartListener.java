package app.listeners;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener that makes the view VISIBLE as soon as its animation starts; end and repeat
 * events are ignored.
 */
public class ShowOnAnimationStartListener implements Animation.AnimationListener {
    private final View view;

    public ShowOnAnimationStartListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Showing the view at the start rather than the end lets the animation itself be seen,
        // such as a fade-in.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
