/*
 * Opens PaymentsActivity from the fragment's host activity through
 * AppUtils.startActivityWithExtra. It passes the extra PAYMENT_TYPE with the value "3X_POPULAR".
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.payments.PaymentsActivity;

import app.listeners.AppUtils;

public final class PaymentsClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public PaymentsClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivityWithExtra(fragment.getActivity(), PaymentsActivity.class, "PAYMENT_TYPE", "3X_POPULAR");
    }
}
