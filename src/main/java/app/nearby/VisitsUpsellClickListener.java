/*
 * A click reads the user's credits and chooses between the boost dialog and the payments screen,
 * tagging both with "GET_MORE_VISITS".
 */
package app.nearby;

import android.app.Activity;
import android.view.View;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.home.payments.PaymentsActivity;

/**
 * The "more visits" offer: with 100 credits it is offered for them, otherwise the payments screen
 * sells them.
 */
public final class VisitsUpsellClickListener implements View.OnClickListener {
    public final NearbyFragment fragment;

    public VisitsUpsellClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        AppUser user = fragment.currentUser;
        // The bound is inclusive: 100 credits opens the dialog, while 99 goes to payments.
        if (user.getCredits() >= 100) {
            AppUtils.showBoostDialog(activity, "GET_MORE_VISITS");
        } else {
            AppUtils.startActivityWithExtra(activity, PaymentsActivity.class, "PAYMENT_TYPE", "GET_MORE_VISITS");
        }
    }
}
