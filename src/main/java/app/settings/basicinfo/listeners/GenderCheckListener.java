/*
 * Saves the gender chosen in the basic info screen's radio group. For the male or the female
 * button, it stores the value on the activity, puts it on the current user and queues a save. It
 * then hides the placeholder and shows the formatted gender text.
 */
package app.settings.basicinfo.listeners;

import android.view.View;
import android.widget.RadioGroup;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.basicInfo.BasicInfoActivity;

import java.util.Objects;

public final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener
{
    public final BasicInfoActivity activity;

    public GenderCheckListener(BasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        BasicInfoActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Compares the group's checked id with each button's id; a check of any other button, or a
        // cleared group (-1), changes nothing.
        if (group.getCheckedRadioButtonId() == activity.maleButton.getId()) {
            activity.gender = "male";
            activity.currentUser.put("gender", "male");
            // saveEventually queues the save instead of blocking the UI thread that runs this
            // listener.
            activity.currentUser.saveEventually();
            activity.genderPlaceholder.setVisibility(View.GONE);
            activity.genderText.setVisibility(View.VISIBLE);
            activity.genderText.setText(AppUtils.getGenderText(activity.currentUser));
        } else if (group.getCheckedRadioButtonId() == activity.femaleButton.getId()) {
            activity.gender = "female";
            activity.currentUser.put("gender", "female");
            activity.currentUser.saveEventually();
            activity.genderPlaceholder.setVisibility(View.GONE);
            activity.genderText.setVisibility(View.VISIBLE);
            activity.genderText.setText(AppUtils.getGenderText(activity.currentUser));
        }
    }
}
