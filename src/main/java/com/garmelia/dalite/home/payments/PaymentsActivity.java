/*
 * onCreate builds the offer pages from the intent, shows the store's products in a two-column
 * grid, and connects the billing client. When setup succeeds, it asks the store for subscription
 * or in-app products according to PAYMENT_TYPE. The reply refills skuList in place and selects the
 * first product. Purchase results arrive in onPurchasesUpdated, which saves the user once for the
 * whole batch, and onDestroy closes the client.
 */
package com.garmelia.dalite.home.payments;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listeners.AppUtils;
import app.parse.items.PaymentItem;
import app.parse.models.AppUser;
import app.ui.actions.PaymentProductAdapter;
import app.ui.actions.PaymentSliderAdapter;
import app.ui.actions.PurchaseClickListener;
import app.ui.actions.PurchaseSaveCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.garmelia.dalite.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sells what the other screens ask for. PAYMENT_TYPE "DATOO_PREMIUM" offers the premium
 * subscriptions, opened at the feature PREMIUM_TYPE names; any other PAYMENT_TYPE is a paid
 * feature and offers the credit packs. A purchase the store reports as paid adds the pack's
 * credits or premium to the user.
 */
public class PaymentsActivity extends AppCompatActivity implements PaymentProductAdapter.PaymentViewHolder.PaymentClickListener,
        BillingClientStateListener, SkuDetailsResponseListener, PurchasesUpdatedListener {

    public static FirebaseAnalytics firebaseAnalytics;

    public BillingClient billingClient;
    public PaymentProductAdapter productAdapter;
    /**
     * The same list is given to productAdapter, so it is cleared and refilled, never replaced.
     */
    public ArrayList<SkuDetails> skuList = new ArrayList<>();
    /**
     * After each product load this is the first product, or null if the store returned none.
     */
    public SkuDetails selectedSku;
    public String paymentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);
        paymentType = getIntent().getStringExtra("PAYMENT_TYPE");
        String premiumType = getIntent().getStringExtra("PREMIUM_TYPE");

        List<PaymentItem> pages = new ArrayList<>();
        // The slider page to open. For example, PREMIUM_TYPE "DATOO_PREMIUM_UNDO" gives 1, and a
        // value not in the list leaves 0.
        int first = 0;
        if ("DATOO_PREMIUM".equals(paymentType)) {
            String[] features = {"DATOO_PREMIUM_LIKED", "DATOO_PREMIUM_UNDO", "DATOO_PREMIUM_INCOGNITO"};
            String[] texts = getResources().getStringArray(R.array.payments_premium_features);
            // texts must hold at least three entries, in the same order as features.
            for (int i = 0; i < features.length; i++) {
                if (features[i].equals(premiumType)) first = i;
                pages.add(page("PREMIUM", getString(R.string.payments_premium), null, texts[i]));
            }
        } else {
            // RISE_UP and ENCOUNTERS_ADS show 50, 3X_POPULAR shows 200, and anything else,
            // including a missing type, shows 100. The value is used only in the page text.
            int cost = "RISE_UP".equals(paymentType) || "ENCOUNTERS_ADS".equals(paymentType) ? 50 : "3X_POPULAR".equals(paymentType) ? 200 : 100;
            pages.add(page("NORMAL", getString(R.string.credits_), getString(R.string.payments_cost, cost), getString(R.string.payments_to_use)));
        }
        ViewPager slider = findViewById(R.id.payments_slider);
        slider.setAdapter(new PaymentSliderAdapter(this, pages));
        slider.setCurrentItem(first);

        productAdapter = new PaymentProductAdapter(this, this, skuList);
        RecyclerView products = findViewById(R.id.payments_products);
        products.setLayoutManager(new GridLayoutManager(this, 2));
        products.setAdapter(productAdapter);
        Button purchaseButton = findViewById(R.id.payments_purchase);
        purchaseButton.setOnClickListener(new PurchaseClickListener(this));

        // Pending purchases are enabled when the client is built, but onPurchasesUpdated grants
        // only purchases in the PURCHASED state.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    /**
     * Every page gets the same icon; highlight is null on premium pages.
     */
    public PaymentItem page(String kind, String title, String highlight, String subtitle) {
        PaymentItem item = new PaymentItem();
        item.kind = kind;
        item.title = title;
        item.highlight = highlight;
        item.subtitle = subtitle;
        item.iconRes = R.drawable.ic_credits_small_heart;
        return item;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // If setup fails, no products are requested and the grid stays empty.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        boolean premium = "DATOO_PREMIUM".equals(paymentType);
        // The product type has to match the ids: SUBS for the four subscription periods, INAPP for
        // the four credit packs.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(premium ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP)
                .setSkusList(premium ? Arrays.asList("dalite.1.week", "dalite.1.month", "dalite.3.months", "dalite.6.months")
                        : Arrays.asList("dalite.100.credits", "dalite.550.credits", "dalite.1250.credits", "dalite.2750.credits"))
                .build();
        billingClient.querySkuDetailsAsync(params, this);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // An error or a null list leaves the products and the selection as they were.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) return;
        skuList.clear();
        skuList.addAll(list);
        // The adapter's static selection is reset to 0 so that it matches selectedSku.
        PaymentProductAdapter.selectedPosition = 0;
        selectedSku = skuList.isEmpty() ? null : skuList.get(0);
        productAdapter.notifyDataSetChanged();
    }

    /** Only purchases the store reports as paid grant anything. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        AppUser user = AppUser.getCurrentUser();
        boolean paid = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            // A purchase may carry several products, and each one is granted.
            for (String sku : purchase.getSkus()) {
                // "dalite.550.credits" adds 550 credits; a subscription makes the user premium.
                if (sku.endsWith(".credits")) user.increment("credits", Integer.parseInt(sku.split("\\.")[1]));
                else user.put("premium", true);
                // Set when anything is granted, so that one save below covers every purchase in
                // the batch.
                paid = true;
            }
        }
        if (paid) {
            AppUtils.showLoading(this, false);
            // Nothing is saved when no purchase was in the PURCHASED state.
            user.saveInBackground(new PurchaseSaveCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        // The billing connection is ended before the activity itself is torn down.
        billingClient.endConnection();
        super.onDestroy();
    }
}
