/*
 * Click handler on the settings screen that asks AppUtils to start BasicInfoActivity, with the
 * settings screen supplied as the starting context.
 */
package app.settings.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.SettingsActivity;
import com.garmelia.dalite.home.settings.basicInfo.BasicInfoActivity;

public final class SettingsBasicInfoClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsBasicInfoClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, BasicInfoActivity.class);
    }
}
