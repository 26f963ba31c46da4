/*
 * Shows the chosen distance on a label and puts it on the user as distanceFilter. Only the left
 * thumb is read, and nothing is saved here.
 */
package app.encounters.callbacks;

import android.widget.TextView;

import app.modules.rangebar.RangeSeekBarListener;
import app.parse.models.AppUser;
import common.helpers.ParseUtils;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.modules.rangeBarView.RangeSeekBar;

import java.util.Locale;

public class EncountersDistanceRangeListener implements RangeSeekBarListener {

    public final TextView rangeText;
    public final AppUser user;

    public EncountersDistanceRangeListener(EncountersFragment fragment, TextView rangeText, AppUser user) {
        this.rangeText = rangeText;
        this.user = user;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // Values above 160 mean the whole country
        if (leftValue > 160.0F) {
            // For example, 160.5 shows the country text while 160 is still stored below. A value
            // of exactly 160 takes the else branch.
            rangeText.setText(Application.getInstance().getBaseContext().getString(R.string.distance_range_filter_country));
        } else {
            // The resource string is used as a format pattern for the truncated distance, so 42.9
            // shows as 42.
            rangeText.setText(String.format(Locale.US, ParseUtils.getString(R.string.distance_range_filter), (int) leftValue));
        }
        // The distance is stored as an int in both branches, so the field holds a number even
        // while the label names the whole country.
        user.put("distanceFilter", (int) leftValue);
    }

    @Override
    public void onStartTracking(RangeSeekBar rangeSeekBar, boolean z) {
    }

    @Override
    public void onStopTracking(RangeSeekBar rangeSeekBar, boolean z) {
    }
}
