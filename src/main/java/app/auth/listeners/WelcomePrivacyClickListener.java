/*
 * Opens the privacy page in WebUrlsActivity when the bound view on the welcome screen is tapped,
 * using AppUtils.startActivityWithExtra to pass the page address.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.home.settings.WebUrlsActivity;

import app.listeners.AppUtils;

public final class WelcomePrivacyClickListener implements View.OnClickListener {
    /**
     * The welcome screen is the context that starts WebUrlsActivity, so the listener is bound to
     * one screen instance.
     */
    public final WelcomeActivity activity;

    public WelcomePrivacyClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens WebUrlsActivity with the privacy page URL passed as the WEB_URL_TYPE extra.
     */
    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        AppUtils.startActivityWithExtra(activity, WebUrlsActivity.class, "WEB_URL_TYPE",
                "https://app.example/privacy.html");
    }
}
