/*
 * Posted to the UI thread after a name is saved, it makes the activity's name text visible and
 * sets it to the new name.
 */
package app.settings.basicinfo.listeners;

import android.view.View;

import com.garmelia.dalite.home.settings.basicInfo.BasicInfoActivity;

public final class NameUpdateRunnable implements Runnable
{
    public final BasicInfoActivity activity;
    public final String name;

    public NameUpdateRunnable(BasicInfoActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        BasicInfoActivity activity = this.activity;
        String name = this.name;
        activity.nameText.setVisibility(View.VISIBLE);
        activity.nameText.setText(name);
    }
}
