/*
 * Public, mutable defaults for how the card stack may be swiped. CardStackView reads
 * swipeableMethod from here to decide whether finger drags reach the layout manager.
 */
package com.garmelia.dalite.modules.cardstackview;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/** How a CardStackLayoutManager lets its cards be swiped. */
public class CardStackSetting {
    public boolean canScrollHorizontal = true;
    public boolean canScrollVertical = true;
    public int maxDegree = 20;
    public List<SwipeDirection> supportedDirections = SwipeDirection.ALL;
    public float swipeThreshold = 0.3F;
    /**
     * With AutomaticAndManual, canSwipeManually() holds, so CardStackView handles touches and
     * finger drags are on.
     */
    public SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    public SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting(SwipeDirection.Right, 200, new AccelerateInterpolator());
    public SwipeAnimationSetting rewindAnimationSetting = new SwipeAnimationSetting(SwipeDirection.Bottom, 200, new DecelerateInterpolator());
}
