/*
 * Shows store products as a grid of selectable purchase cards. Each SkuDetails in skuList becomes
 * one card: onCreateViewHolder inflates the card layout and wraps it in PaymentViewHolder, which
 * finds the card's views and hooks a SkuClickListener to the card. onBindViewHolder then fills the
 * card's texts from a fixed table keyed by product type and product id. The static
 * selectedPosition is the one piece of shared state: the card at that position gets the selected
 * border and icon, and every other card gets the unselected look.
 */
package app.ui.actions;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;

import common.helpers.ParseUtils;

import com.android.billingclient.api.SkuDetails;
import com.garmelia.dalite.R;

import java.util.List;

public class PaymentProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Because it is static, every instance of this adapter shares it. It starts at 0, so the first
     * card is drawn selected until something assigns another position. The adapter only reads it
     * during binding, so a new value shows on a card only after that card is bound again.
     */
    public static int selectedPosition;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read it on each call, so
     * changes to the caller's list show once the RecyclerView is notified.
     */
    public final List<SkuDetails> skuList;
    public final PaymentViewHolder.PaymentClickListener paymentListener;
    public final Activity activity;


    public PaymentProductAdapter(Activity activity, PaymentViewHolder.PaymentClickListener paymentListener, List<SkuDetails> skuList) {
        this.activity = activity;
        this.paymentListener = paymentListener;
        this.skuList = skuList;
    }

    @Override
    public int getItemCount() {
        return skuList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every card uses one layout, so the type is always 0 and onBindViewHolder only handles
        // case 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        SkuDetails sku = skuList.get(pos);
        switch (holder.getItemViewType()) {
            case 0:
                final PaymentViewHolder pHolder = (PaymentViewHolder) holder;

                // Both branches set the border and the icon, so a recycled holder that showed the
                // selected card is reset when it binds an unselected one.
                if (selectedPosition == pos) {
                    pHolder.container.setBackground(ContextCompat.getDrawable(activity, R.drawable.payments_grid_selected_border));
                    pHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    pHolder.container.setBackground(ContextCompat.getDrawable(activity, R.drawable.payments_grid_unselected_border));
                    pHolder.selectedIcon.setVisibility(View.INVISIBLE);
                }

                // The flag is OR-ed into the existing paint flags, so binding the same holder
                // again leaves them unchanged and keeps any other flags.
                pHolder.oldPriceText.setPaintFlags(pHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // A type other than these two, or a product id not listed in the switches
                // below, sets none of the card's texts. The card then keeps what the recycled
                // holder showed before.
                if (sku.getType().equals("inapp")) {

                    // Every one-time credit pack shares this name text; only the unit text and the
                    // labels differ per product id.
                    pHolder.nameText.setText(activity.getString(R.string.credits_));

                    switch (sku.getSku()) {

                        case "dalite.100.credits":

                            pHolder.unitText.setText(activity.getString(R.string.credits_100));
                            // The struck-through price comes from a fixed per-product number
                            // passed with the store's price in micros and its currency to
                            // formatPriceLabel. priceText shows the store's price unchanged.
                            pHolder.oldPriceText.setText(AppUtils.formatPriceLabel(33.7, sku.getPriceAmountMicros(), sku.getPriceCurrencyCode()));
                            pHolder.priceText.setText(sku.getPrice());
                            pHolder.popularLabel.setVisibility(View.INVISIBLE);
                            break;

                        case "dalite.550.credits":

                            pHolder.unitText.setText(activity.getString(R.string.credits_550));
                            pHolder.priceText.setText(sku.getPrice());
                            pHolder.oldPriceText.setText(AppUtils.formatPriceLabel(38.5, sku.getPriceAmountMicros(), sku.getPriceCurrencyCode()));
                            // Only the 550 and 2750 packs show the label, each with its own text.
                            // The other packs hide it so a recycled card does not keep a label.
                            pHolder.popularLabel.setVisibility(View.VISIBLE);
                            pHolder.popularLabel.setText(activity.getString(R.string.Payments_Most_Popular));
                            break;

                        case "dalite.1250.credits":

                            pHolder.unitText.setText(activity.getString(R.string.credits_1250));
                            pHolder.priceText.setText(sku.getPrice());
                            pHolder.oldPriceText.setText(AppUtils.formatPriceLabel(85, sku.getPriceAmountMicros(), sku.getPriceCurrencyCode()));
                            pHolder.popularLabel.setVisibility(View.INVISIBLE);
                            break;

                        case "dalite.2750.credits":

                            pHolder.unitText.setText(activity.getString(R.string.credits_2750));
                            pHolder.priceText.setText(sku.getPrice());
                            pHolder.oldPriceText.setText(AppUtils.formatPriceLabel(80, sku.getPriceAmountMicros(), sku.getPriceCurrencyCode()));
                            pHolder.popularLabel.setVisibility(View.VISIBLE);
                            pHolder.popularLabel.setText(activity.getString(R.string.payments_best_value));
                            break;
                    }

                } else if (sku.getType().equals("subs")) {

                    // Unlike the credit packs, subscriptions set nameText per product: the week
                    // and month plans use singular words, and the three- and six-month plans use
                    // the plural.
                    switch (sku.getSku()) {

                        case "dalite.1.week":

                            pHolder.unitText.setText(activity.getString(R.string.subs_1_week));
                            pHolder.priceText.setText(sku.getPrice());
                            pHolder.oldPriceText.setText(AppUtils.formatPriceLabel(167.1, sku.getPriceAmountMicros(), sku.getPriceCurrencyCode()));
                            pHolder.nameText.setText(activity.getString(R.string.week));
                            pHolder.popularLabel.setVisibility(View.INVISIBLE);
                            break;

                        case "dalite.1.month":
                            pHolder.unitText.setText(activity.getString(R.string.subs_1_month));
                            pHolder.nameText.setText(activity.getString(R.string.month));
                            pHolder.priceText.setText(sku.getPrice());
                            pHolder.oldPriceText.setText(AppUtils.formatPriceLabel(247.2, sku.getPriceAmountMicros(), sku.getPriceCurrencyCode()));
                            pHolder.popularLabel.setVisibility(View.INVISIBLE);
                            break;

                        case "dalite.3.months":

                            pHolder.unitText.setText(activity.getString(R.string.subs_3_months));
                            pHolder.nameText.setText(activity.getString(R.string.months));
                            pHolder.priceText.setText(sku.getPrice());
                            pHolder.oldPriceText.setText(AppUtils.formatPriceLabel(256.8, sku.getPriceAmountMicros(), sku.getPriceCurrencyCode()));
                            // Of the subscriptions, only the three- and six-month plans show the
                            // label, as most popular and best value respectively.
                            pHolder.popularLabel.setVisibility(View.VISIBLE);
                            pHolder.popularLabel.setText(activity.getString(R.string.Payments_Most_Popular));
                            break;

                        case "dalite.6.months":

                            pHolder.unitText.setText(activity.getString(R.string.subs_6_months));
                            pHolder.nameText.setText(activity.getString(R.string.months));
                            pHolder.priceText.setText(sku.getPrice());
                            pHolder.oldPriceText.setText(AppUtils.formatPriceLabel(327.3, sku.getPriceAmountMicros(), sku.getPriceCurrencyCode()));
                            pHolder.popularLabel.setVisibility(View.VISIBLE);
                            pHolder.popularLabel.setText(activity.getString(R.string.payments_best_value));
                            break;
                    }
                }

                // Stored on every bind, even when no case matched, so the holder always carries
                // the product of its current position. The holder is the object SkuClickListener
                // was built with.
                pHolder.sku = sku;
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored, since getItemViewType never returns anything but 0.
        View view = ParseUtils.inflate(parent, R.layout.payment_product_package_grid_item, parent, false);

        return new PaymentViewHolder(view, paymentListener);
    }

    /**
     * Caches the card's views once per inflated layout, so binding only sets their content. The
     * sku field is filled by onBindViewHolder, not here.
     */
    public static class PaymentViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView unitText, nameText, priceText, oldPriceText;
        public TextView popularLabel;
        public ImageView selectedIcon;
        public SkuDetails sku;
        public PaymentClickListener listener;


        public PaymentViewHolder(View holder, PaymentClickListener listener) {
            super(holder);

            this.listener = listener;
            container = holder.findViewById(R.id.productListItem_paymentBox);
            unitText = holder.findViewById(R.id.payment_product_grid_unit);
            nameText = holder.findViewById(R.id.payment_product_grid_name);
            priceText = holder.findViewById(R.id.payment_product_grid_price);
            popularLabel = holder.findViewById(R.id.payment_product_grid_popular_label);
            selectedIcon = holder.findViewById(R.id.payment_product_grid_selected_icon);
            oldPriceText = holder.findViewById(R.id.payment_product_grid_price_old);

            // The listener is made once per holder and given the holder itself rather than a
            // product. What it can reach at click time is the holder's current fields, not those
            // at construction.
            container.setOnClickListener(new SkuClickListener(this));
        }

        /**
         * Declares no methods; the adapter only passes an instance through to each holder's
         * listener field.
         */
        public interface PaymentClickListener {
        }
    }
}
