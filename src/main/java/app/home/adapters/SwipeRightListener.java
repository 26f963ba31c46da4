/*
 * Swipes the top encounter card right on a button tap, using an accelerating animation.
 */
package app.home.adapters;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.encounters.callbacks.EncountersFragment;
import com.garmelia.dalite.modules.cardstackview.SwipeAnimationSetting;
import com.garmelia.dalite.modules.cardstackview.SwipeDirection;

public final class SwipeRightListener implements View.OnClickListener {
    public final EncountersPage owner;

    @Override
    public final void onClick(View view) {
        EncountersFragment encounters = owner.fragment;
        // Both fragment flags are cleared before the swipe starts, so anything reading them during
        // this swipe sees false.
        encounters.swipeInProgress = false;
        encounters.crushSwipe = false;
        //right
        SwipeDirection direction = SwipeDirection.Right;
        int duration = 500;
        AccelerateInterpolator interpolator = new AccelerateInterpolator();

        SwipeAnimationSetting params = new SwipeAnimationSetting(direction, duration, interpolator);
        // The setting is stored on the layout manager before swipe() is called, which makes the
        // card leave to the right with a duration of 500.
        encounters.layoutManager.setting.swipeAnimationSetting = params;

//perform swipe
        encounters.cardStackView.swipe();
    }

    public SwipeRightListener(EncountersPage owner) {
        this.owner = owner;
    }
}
