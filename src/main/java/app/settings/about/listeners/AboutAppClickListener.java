/*
 * Click handler on the about screen that asks AppUtils to start AboutAppActivity, using the about
 * screen as the starting context.
 */
package app.settings.about.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.about.AboutActivity;
import com.garmelia.dalite.home.settings.about.AboutAppActivity;

public final class AboutAppClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    public AboutAppClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, AboutAppActivity.class);
    }
}
