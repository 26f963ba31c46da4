/*
 * Copies the age range bar onto a label and onto the user's minimum and maximum age. The values
 * stay on the local user object until something saves it, such as EncountersApplyClickListener.
 */
package app.encounters.callbacks;

import android.widget.TextView;

import app.modules.rangebar.RangeSeekBarListener;
import app.parse.models.AppUser;
import com.garmelia.dalite.modules.rangeBarView.RangeSeekBar;

import java.util.Locale;

public class EncountersAgeRangeListener implements RangeSeekBarListener {
    public final TextView rangeText;
    public final AppUser user;

    public EncountersAgeRangeListener(EncountersFragment fragment, TextView rangeText, AppUser user) {
        this.rangeText = rangeText;
        this.user = user;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // Both thumbs are cast to int, which truncates. For example, 18.7 and 35.2 show as "18 -
        // 35" and store min 18 and max 35. This runs on every change, whatever isFromUser is.
        rangeText.setText(String.format(Locale.US, "%d - %d", (int) leftValue, (int) rightValue));
        user.setMinAge((int) leftValue);
        user.setMaxAge((int) rightValue);
    }

    @Override
    public void onStartTracking(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public void onStopTracking(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }
}
