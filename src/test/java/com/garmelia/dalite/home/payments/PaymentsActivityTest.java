/*
 * Drives PaymentsActivity with no store behind it. Tests hand product details and purchase updates
 * to its billing callbacks, idle the main looper so the posted work runs, and then check the
 * credits or premium flag saved for a new user. sku() and purchase() build the billing objects
 * from the JSON those classes parse. The PAYMENT_TYPE extra chooses what is sold, and PREMIUM_TYPE
 * the slide shown first.
 */
package com.garmelia.dalite.home.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PaymentsActivityTest {

    private static SkuDetails sku(String id, String type, String price) throws Exception {
        // Every product gets the same micros amount and EUR currency; only its id, type and shown
        // price differ.
        return new SkuDetails(new JSONObject().put("productId", id).put("type", type).put("price", price)
                .put("price_amount_micros", 2990000).put("price_currency_code", "EUR").toString());
    }

    private static Purchase purchase(String id, int state) throws Exception {
        // Only productId and purchaseState are set, and the tests vary the state.
        return new Purchase(new JSONObject().put("productId", id).put("purchaseState", state).toString(), "");
    }

    private static int credits(String id) throws Exception {
        return Backend.rest("GET", "/users/" + id, null).optInt("credits");
    }

    /** The store here lists nothing and sells nothing: the test hands in the store's answers. */
    @Test
    public void aChosenPackIsBoughtOnlyWhenTheStoreReportsItPaid() throws Exception {
        String name = Backend.uniqueName("buyer");
        String id = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        Intent intent = new Intent().putExtra("PAYMENT_TYPE", "RISE_UP");
        // setClassName gives the intent its component, and RISE_UP leads to the credit packs
        // handed in below.
        PaymentsActivity activity = Robolectric.buildActivity(PaymentsActivity.class, intent.setClassName("com.garmelia.dalite", PaymentsActivity.class.getName())).setup().get();
        activity.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(),
                Arrays.asList(sku("dalite.100.credits", "inapp", "2,99 €"), sku("dalite.550.credits", "inapp", "9,99 €")));
        // Idling the main looper runs the work posted by the details callback, so the product list
        // is filled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView products = activity.findViewById(R.id.payments_products);
        products.measure(0, 0);
        // A RecyclerView creates view holders only when it is laid out, so it is measured and laid
        // out before position 1 is looked up.
        products.layout(0, 0, 1000, 2000);

        // The slide's amount to buy stands out in bold.
        Spanned explain = (Spanned) ((TextView) activity.findViewById(R.id.payments_slider).findViewById(R.id.explain_txt)).getText();
        assertEquals(Typeface.BOLD, explain.getSpans(0, explain.length(), StyleSpan.class)[0].getStyle());

        products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.productListItem_paymentBox).performClick();
        // Position 1 is the second sku, so tapping its box selects the 550-credit pack.
        assertEquals("dalite.550.credits", activity.selectedSku.getSku());

        activity.findViewById(R.id.payments_purchase).performClick();
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase("dalite.550.credits", 4)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(0, credits(id));

        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase("dalite.550.credits", 0)));
        // The same pack in state 0 adds 550 credits and finishes the screen, which is waited for
        // before the server is read.
        Backend.waitUntil(activity::isFinishing);
        assertEquals(550, credits(id));
    }

    @Test
    public void premiumOffersTheSubscriptionsAtTheFeatureAsked() throws Exception {
        String name = Backend.uniqueName("buyer");
        String id = Backend.newUser(name, null);
        ParseUser.logIn(name, "Passw0rd");
        Intent intent = new Intent().setClassName("com.garmelia.dalite", PaymentsActivity.class.getName())
                .putExtra("PAYMENT_TYPE", "DATOO_PREMIUM").putExtra("PREMIUM_TYPE", "DATOO_PREMIUM_UNDO");
        PaymentsActivity activity = Robolectric.buildActivity(PaymentsActivity.class, intent).setup().get();
        // With PREMIUM_TYPE set to DATOO_PREMIUM_UNDO the slider opens on its second page, index
        // 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.payments_slider)).getCurrentItem());

        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase("dalite.1.month", 0)));
        Backend.waitUntil(activity::isFinishing);
        // A reported purchase of dalite.1.month sets premium on the user.
        assertTrue(Backend.rest("GET", "/users/" + id, null).optBoolean("premium"));
    }
}
