/*
 * Click handler on the about screen that starts WebUrlsActivity through AppUtils. It passes the
 * terms page address under the "WEB_URL_TYPE" extra key.
 */
package app.settings.about.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.settings.WebUrlsActivity;
import com.garmelia.dalite.home.settings.about.AboutActivity;

public final class AboutTermsClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    public AboutTermsClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivityWithExtra(activity, WebUrlsActivity.class, "WEB_URL_TYPE", "https://app.example/terms.html");
    }
}
