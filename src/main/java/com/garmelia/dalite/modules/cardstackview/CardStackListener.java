package com.garmelia.dalite.modules.cardstackview;

import android.view.View;

/**
 * Told what happens to the cards of a CardStackView. A drag let go short of the threshold is a tap.
 */
public interface CardStackListener {
    void onCardDragging(SwipeDirection direction, float ratio);

    void onCardSwiped(SwipeDirection direction);

    void onCardRewound();

    void onCardTapped();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
