/*
 * An image view clipped to an oval that fills its bounds, so a square view shows a circle. The
 * image is centre-cropped first so it fills the whole oval.
 */
package com.garmelia.dalite.modules.circularimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cut to a circle.
 */
public class RoundedImage extends AppCompatImageView {

    public RoundedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Built from the view's current width and height each time the outline is
                // requested, so the oval follows size changes.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }
}
