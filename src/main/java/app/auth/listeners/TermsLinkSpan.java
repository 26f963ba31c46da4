/*
 * Makes the terms text a link that opens WebUrlsActivity, passing the terms page address as the
 * WEB_URL_TYPE extra.
 */
package app.auth.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.garmelia.dalite.home.settings.WebUrlsActivity;

import app.listeners.AppUtils;

public class TermsLinkSpan extends ClickableSpan {
    public final EmailSignUpFragment owner;

    public TermsLinkSpan(EmailSignUpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.startActivityWithExtra(owner.getActivity(), WebUrlsActivity.class,
                "WEB_URL_TYPE",
                "https://app.example/terms.html");
    }
}
