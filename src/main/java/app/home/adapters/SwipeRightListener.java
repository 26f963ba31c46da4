package app.home.adapters;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.encounters.callbacks.EncountersFilterController;
import c.c.a.i.c.SwipeAnimationSetting;
import c.c.a.i.c.SwipeDirection;

/**
 * Animates the top card off to the right as a plain like.
 */
public final class SwipeRightListener implements View.OnClickListener {
    public final EncountersPage owner;

    @Override
    public final void onClick(View view) {
        EncountersFilterController filter = owner.fragment;
        // Both flags are cleared first so this swipe is not recorded as a super like or crush left
        // over from an earlier action.
        filter.isSuperLike = false;
        filter.isCrush = false;
        //right
        SwipeDirection direction = SwipeDirection.Right;
        int duration = 500;
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        new AccelerateInterpolator();

        SwipeAnimationSetting params = new SwipeAnimationSetting(direction, duration, interpolator, null);
        // The animation setting must be stored before swipe() runs: right, 500 ms, accelerating.
        filter.cardStackLayoutManager.setting.swipeAnimationSetting = params;

//perform swipe
        filter.cardStackView.swipe();
    }

    public SwipeRightListener(EncountersPage owner) {
        this.owner = owner;
    }
}
