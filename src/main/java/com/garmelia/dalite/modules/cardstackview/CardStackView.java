package com.garmelia.dalite.modules.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A stack of cards (a RecyclerView laid out by CardStackLayoutManager): the top card follows a
 * finger and goes when let go far enough; swipe() sends it by code.
 */
public class CardStackView extends RecyclerView {
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipe();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A move past the touch slop is a drag of the card; anything less reaches the card's buttons.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && manager() != null) {
            dragging = Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = manager();
        if (manager == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                manager.drag(event.getX() - downX, event.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                manager.release();
                return true;
        }
        return true;
    }

    /** The layout manager while cards can be moved by a finger, else null. */
    private CardStackLayoutManager manager() {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof CardStackLayoutManager)) return null;
        return ((CardStackLayoutManager) manager).setting.swipeableMethod.canSwipeManually() ? (CardStackLayoutManager) manager : null;
    }
}
