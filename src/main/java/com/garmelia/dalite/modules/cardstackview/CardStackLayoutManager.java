package com.garmelia.dalite.modules.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the adapter's cards out as a stack, the card at state.topPosition on top, and moves the top
 * card: dragged by a finger (CardStackView), swiped by code, or brought back by a rewind.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private static final int VISIBLE_COUNT = 3;
    private final CardStackListener listener;
    public final CardStackSetting setting = new CardStackSetting();
    public final CardStackState state = new CardStackState();
    private boolean animating;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        detachAndScrapAttachedViews(recycler);
        int last = Math.min(state.topPosition + VISIBLE_COUNT, layoutState.getItemCount()) - 1;
        // The lower cards are added first, so the top card is drawn over them.
        for (int position = last; position >= state.topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            card.setTranslationX(0);
            card.setTranslationY(0);
            card.setRotation(0);
            float scale = 1 - 0.05F * (position - state.topPosition);
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        // A new list of cards starts from its first card.
        state.topPosition = 0;
    }

    /** The card on top, or null when every card has gone. */
    public View getTopView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Moves the top card by a finger's offset; returns the offset as a share of the width. */
    void drag(float dx, float dy) {
        View card = getTopView();
        if (card == null || animating) return;
        card.setTranslationX(setting.canScrollHorizontal ? dx : 0);
        card.setTranslationY(setting.canScrollVertical ? dy : 0);
        card.setRotation(setting.maxDegree * card.getTranslationX() / getWidth());
        SwipeDirection direction = directionOf(card);
        listener.onCardDragging(direction, ratioOf(card, direction));
    }

    /** The finger let go: past the threshold the card goes, short of it it comes back (a tap). */
    void release() {
        View card = getTopView();
        if (card == null || animating) return;
        SwipeDirection direction = directionOf(card);
        if (ratioOf(card, direction) >= setting.swipeThreshold && setting.supportedDirections.contains(direction)) {
            swipeOut(card, direction, 200, null);
        } else {
            card.animate().translationX(0).translationY(0).rotation(0).setDuration(150).setListener(null);
            listener.onCardTapped();
        }
    }

    /** Swipes the top card the way setting.swipeAnimationSetting says. */
    public void swipe() {
        View card = getTopView();
        if (card == null || animating || !setting.swipeableMethod.canSwipeAutomatically()) return;
        SwipeAnimationSetting animation = setting.swipeAnimationSetting;
        swipeOut(card, animation.direction, animation.duration, animation);
    }

    /** Brings the last card swiped back on top, the way setting.rewindAnimationSetting says. */
    public void rewind() {
        if (state.topPosition == 0 || animating) return;
        state.topPosition--;
        requestLayout();
        final SwipeAnimationSetting animation = setting.rewindAnimationSetting;
        animating = true;
        // Once laid out, the card starts off screen on the side it comes back from.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            View card = getTopView();
            if (card == null) {
                animating = false;
                return;
            }
            card.setTranslationX(offsetX(animation.direction));
            card.setTranslationY(offsetY(animation.direction));
            card.animate().translationX(0).translationY(0).rotation(0).setDuration(animation.duration)
                    .setInterpolator(animation.interpolator).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator a) {
                            animating = false;
                            listener.onCardRewound();
                            listener.onCardAppeared(card, state.topPosition);
                        }
                    });
        });
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State layoutState, int position) {
        if (position < state.topPosition) {
            rewind();
        } else if (position > state.topPosition) {
            swipe();
        }
    }

    private void swipeOut(final View card, final SwipeDirection direction, int duration, SwipeAnimationSetting animation) {
        animating = true;
        listener.onCardDisappeared(card, state.topPosition);
        ViewPropertyAnimator animator = card.animate().translationX(offsetX(direction)).translationY(offsetY(direction))
                .setDuration(duration);
        if (animation != null) animator.setInterpolator(animation.interpolator);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animating = false;
                state.topPosition++;
                requestLayout();
                listener.onCardSwiped(direction);
            }
        });
    }

    private SwipeDirection directionOf(View card) {
        if (Math.abs(card.getTranslationX()) >= Math.abs(card.getTranslationY())) {
            return card.getTranslationX() < 0 ? SwipeDirection.Left : SwipeDirection.Right;
        }
        return card.getTranslationY() < 0 ? SwipeDirection.Top : SwipeDirection.Bottom;
    }

    private float ratioOf(View card, SwipeDirection direction) {
        boolean horizontal = direction == SwipeDirection.Left || direction == SwipeDirection.Right;
        return horizontal ? Math.abs(card.getTranslationX()) / getWidth() : Math.abs(card.getTranslationY()) / getHeight();
    }

    private float offsetX(SwipeDirection direction) {
        return direction == SwipeDirection.Left ? -2 * getWidth() : direction == SwipeDirection.Right ? 2 * getWidth() : 0;
    }

    private float offsetY(SwipeDirection direction) {
        return direction == SwipeDirection.Top ? -2 * getHeight() : direction == SwipeDirection.Bottom ? 2 * getHeight() : 0;
    }
}
