/*
 * Turns the first thumb of a range seek bar into a distance label and the user's distanceFilter
 * value on every change. The second thumb and tracking events are ignored.
 */
package app.nearby;

import android.widget.TextView;

import app.modules.rangebar.RangeSeekBarListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.modules.rangeBarView.RangeSeekBar;

import common.helpers.ParseUtils;

import java.util.Locale;

public class DistanceRangeListener implements RangeSeekBarListener {

    public final TextView textView;
    public final AppUser user;

    public DistanceRangeListener(NearbyFragment listener, TextView textView, AppUser user) {
        this.textView = textView;
        this.user = user;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float value, float value2, boolean by_user) {
        // The distance_range_filter resource is used as the format pattern, filled with the thumb
        // value cut to an int; for example, 24.7 becomes 24.
        textView.setText(String.format(Locale.US,
                ParseUtils.getString(R.string.distance_range_filter), (int) value));
        // This is written with put under the key distanceFilter and is not saved here.
        user.put("distanceFilter", (int) value);
    }

    @Override
    public void onStartTracking(RangeSeekBar view, boolean by_user) {
    }

    @Override
    public void onStopTracking(RangeSeekBar view, boolean by_user) {
    }
}
