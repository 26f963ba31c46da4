package app.home.adapters;

import android.view.View;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.home.payments.PaymentsActivity;

/**
 * The user's own spotlight header: with 100 credits a place in the spotlight ("more visits") is
 * offered for them, otherwise the payments screen sells them.
 */
public final class SpotlightHeaderClickListener implements View.OnClickListener {
    public final SpotlightAdapter adapter;
    public final AppUser user;

    public SpotlightHeaderClickListener(SpotlightAdapter adapter, AppUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        if (user.getCredits() >= 100) {
            AppUtils.showBoostDialog(adapter.activity, "GET_MORE_VISITS");
        } else {
            AppUtils.startActivityWithExtra(adapter.activity, PaymentsActivity.class, "PAYMENT_TYPE", "GET_MORE_VISITS");
        }
    }
}
