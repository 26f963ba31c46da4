/*
 * A ProgressBar whose indeterminate spinner is tinted by setColor with one colour for every state.
 */
package com.garmelia.dalite.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinner whose colour the screen sets.
 */
public class CustomProgressView extends ProgressBar {

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
