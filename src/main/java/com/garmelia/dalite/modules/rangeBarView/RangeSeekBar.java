/*
 * A horizontal slider holding a left and a right value on the min to max scale. The setters and
 * touch handling both end in changed(), which redraws and reports left and right to the listener
 * with a fromUser flag. In mode 1 only the left thumb is drawn and moved; in mode 2 both thumbs
 * are, and left never passes right. xOf maps a value to pixels, leaving thumbRadius of padding at
 * each end of the track.
 */
package com.garmelia.dalite.modules.rangeBarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.modules.rangebar.RangeSeekBarListener;

/**
 * A bar with one thumb (mode 1, a value) or two (mode 2, a range) between a minimum and a maximum,
 * moved by a finger. The listener hears each change.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int mode = 2;
    /**
     * These are values on the min to max scale, not pixels. setProgress keeps min ≤ left ≤ right ≤
     * max.
     */
    private float min = 0, max = 100, left = 0, right = 100;
    private int tickMarkMode, tickMarkGravity;
    private boolean trackingLeft;
    private RangeSeekBarListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels. It sets the thumb size, the track padding at each end and, through
        // onMeasure, the view's height.
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        // Re-clamps the current values into the new range and notifies with fromUser false; e.g.
        // left 80 with a new max of 50 becomes 50.
        setProgress(left, right);
    }

    public void setProgress(float leftValue, float rightValue) {
        left = clamp(leftValue);
        right = Math.max(left, clamp(rightValue));
        changed(false);
    }

    public void setValue(float value) {
        // For single-value use: right is pinned to max, so in mode 1 the value is read from left.
        setProgress(value, max);
    }

    public void setTickMarkMode(int tickMarkMode) {
        this.tickMarkMode = tickMarkMode;
    }

    public void setTickMarkGravity(int tickMarkGravity) {
        this.tickMarkGravity = tickMarkGravity;
    }

    public void setOnRangeChangedListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always three thumb radii whatever heightMeasureSpec says (at density 2: 24
        // px × 3 = 72 px); the width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (3 * thumbRadius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2F;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(233, 30, 99));
        // In mode 1 the coloured segment runs from the track start to the thumb. In mode 2 it
        // starts and ends at left, so it is zero-length and the next line colours left to right.
        canvas.drawLine(mode == 2 ? xOf(left) : thumbRadius, y, xOf(left), y, paint);
        if (mode == 2) canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        canvas.drawCircle(xOf(left), y, thumbRadius, paint);
        if (mode == 2) canvas.drawCircle(xOf(right), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The inverse of xOf, then clamped. With min 0, max 100, width 240 and radius 20, x 120
        // gives (120 − 20) / 200 × 100 = 50.
        float value = clamp(min + (event.getX() - thumbRadius) / (getWidth() - 2 * thumbRadius) * (max - min));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the thumb nearer the touch, with ties going to left; mode 1 always tracks
                // left.
                trackingLeft = mode == 1 || Math.abs(value - left) <= Math.abs(value - right);
                // Stops a scrolling parent from taking over the gesture while a thumb moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTracking(this, trackingLeft);
                // fall through: the thumb goes where the finger is
            case MotionEvent.ACTION_MOVE:
                // In mode 2 left stops at right and right stops at left, so the thumbs can meet
                // but never cross.
                if (trackingLeft) left = mode == 2 ? Math.min(value, right) : value;
                else right = Math.max(value, left);
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTracking(this, trackingLeft);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, fromUser);
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float xOf(float value) {
        return thumbRadius + (value - min) / (max - min) * (getWidth() - 2 * thumbRadius);
    }
}
