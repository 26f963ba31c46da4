/*
 * Click handler that calls showPicker on the basic info activity, whichever view was clicked.
 */
package app.settings.basicinfo.listeners;

import android.view.View;

import com.garmelia.dalite.home.settings.basicInfo.BasicInfoActivity;

public final class GenderPickerClickListener implements View.OnClickListener
{
    public final BasicInfoActivity activity;

    public GenderPickerClickListener(BasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPicker();
    }
}
