package com.garmelia.dalite.modules.cardstackview;

import android.view.animation.Interpolator;

/** Where a card goes (or, for a rewind, comes back from), how long it takes and with what pace. */
public class SwipeAnimationSetting {
    public final SwipeDirection direction;
    public final int duration;
    public final Interpolator interpolator;

    public SwipeAnimationSetting(SwipeDirection direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
