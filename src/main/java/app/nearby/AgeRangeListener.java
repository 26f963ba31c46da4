/*
 * Mirrors a range seek bar's two thumbs into an age label and the user's minimum and maximum age
 * on every range change. Tracking start and stop do nothing.
 */
package app.nearby;

import android.widget.TextView;

import app.modules.rangebar.RangeSeekBarListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.modules.rangeBarView.RangeSeekBar;

import java.util.Locale;

public class AgeRangeListener implements RangeSeekBarListener {
    public final TextView textView;
    public final AppUser user;

    public AgeRangeListener(NearbyFragment listener, TextView textView, AppUser user) {
        this.textView = textView;
        this.user = user;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float value, float value2, boolean by_user) {
        // The casts truncate, so thumbs at 18.9 and 30.2 show and store as 18 and 30. Locale.US
        // keeps the digits ASCII. The user is only updated in memory here, not saved.
        textView.setText(String.format(Locale.US, "%d - %d",
                (int) value, (int) value2));
        user.setMinAge((int) value);
        user.setMaxAge((int) value2);
    }

    @Override
    public void onStartTracking(RangeSeekBar view, boolean by_user) {

    }

    @Override
    public void onStopTracking(RangeSeekBar view, boolean by_user) {
    }
}
