/*
 * Starts Google Play's billing flow for the product the payments screen has selected, using the
 * activity's billing client.
 */
package app.ui.actions;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.garmelia.dalite.home.payments.PaymentsActivity;

public final class PurchaseClickListener implements View.OnClickListener {

	public final PaymentsActivity activity;

	public PurchaseClickListener(PaymentsActivity activity) {
		this.activity = activity;
	}

	/**
	 * With no product selected yet, a tap does nothing.
	 */
	@Override
	public final void onClick(View view) {
		// The store's purchase screen; what it sells reaches onPurchasesUpdated.
		if (activity.selectedSku != null) {
			activity.billingClient.launchBillingFlow(activity,
					BillingFlowParams.newBuilder().setSkuDetails(activity.selectedSku).build());
		}
	}
}
