package app.modules.rangebar;

import com.garmelia.dalite.modules.rangeBarView.RangeSeekBar;

/** Told when a RangeSeekBar's values change, and when a finger takes and leaves a thumb. */
public interface RangeSeekBarListener {
    void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser);

    void onStartTracking(RangeSeekBar rangeSeekBar, boolean isLeft);

    void onStopTracking(RangeSeekBar rangeSeekBar, boolean isLeft);
}
