/*
 * Opens the payments screen from the my-profile fragment on click. It passes two string extras
 * that set the payment type and the premium subtype, and starts the screen from the fragment's
 * current host activity.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.AppUtils;
import com.garmelia.dalite.home.payments.PaymentsActivity;

public final class PremiumPaymentClickListener implements View.OnClickListener {
   public final MyProfileFragment fragment;

   public PremiumPaymentClickListener(MyProfileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.openActivityWithExtras(this.fragment.getActivity(), PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE", "DATOO_PREMIUM_LIKED");
   }
}
