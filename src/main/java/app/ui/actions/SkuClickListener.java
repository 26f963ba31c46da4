/*
 * Selects a payment product on tap. The holder's position goes into the static
 * PaymentProductAdapter.selectedPosition, which all adapter instances share, the product list is
 * redrawn, and the holder's sku becomes PaymentsActivity.selectedSku. holder.listener must be that
 * activity.
 */
package app.ui.actions;

import android.view.View;

import com.garmelia.dalite.home.payments.PaymentsActivity;

public final class SkuClickListener implements View.OnClickListener {

	public final PaymentProductAdapter.PaymentViewHolder holder;


	public SkuClickListener(PaymentProductAdapter.PaymentViewHolder holder) {
		this.holder = holder;
	}


	@Override
	public final void onClick(View view) {
		PaymentProductAdapter.selectedPosition = holder.getAdapterPosition();
		PaymentsActivity activity = (PaymentsActivity) holder.listener;
		activity.productAdapter.notifyDataSetChanged();
		activity.selectedSku = holder.sku;
	}

}
