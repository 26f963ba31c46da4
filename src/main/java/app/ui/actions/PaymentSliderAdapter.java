/*
 * Supplies the payment slider pages from a list of PaymentItem. Each page is inflated, filled with
 * a title, icon and explanation, added to the container and used as its own key, so
 * isViewFromObject and destroyItem work on that same view.
 */
package app.ui.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garmelia.dalite.R;

import java.util.List;

import app.parse.items.PaymentItem;

public class PaymentSliderAdapter extends PagerAdapter {
    public final Context context;
    public final List<PaymentItem> items;
    /**
     * Set by every instantiateItem, so it points to the last page created, not necessarily the
     * visible one.
     */
    public View currentView;

    public PaymentSliderAdapter(Context context, List<PaymentItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view as its key, so an identity comparison is enough to match a
        // view to its key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the view added in instantiateItem, so removing it detaches exactly that page.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The page is inflated without attaching, then added to the container explicitly below.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            currentView = layoutInflater.inflate(R.layout.item_payment_slider, container, false);
        }

        // The position indexes items directly, so it must be below getCount.
        PaymentItem paymentItem = items.get(position);
        TextView title = currentView.findViewById(R.id.title);
        TextView explainView = currentView.findViewById(R.id.explain_txt);
        ImageView banner = currentView.findViewById(R.id.popularity_promoBadgeRight);

        title.setText(paymentItem.title);
        banner.setImageResource(paymentItem.iconRes);

        SpannableStringBuilder str;

        // Only "NORMAL" and "PREMIUM" set explainView; any other kind keeps the layout's own text.
        if (paymentItem.kind.equals("NORMAL")) {

            // With you_need as "You need", highlight "10" and subtitle "credits", the text is "You
            // need 10 credits"; an empty subtitle leaves a trailing space.
            String explainText = String.format("%s %s %s",
                    context.getString(R.string.you_need), paymentItem.highlight,
                    (paymentItem.subtitle != null && !paymentItem.subtitle.isEmpty()) ? paymentItem.subtitle : "");

            str = new SpannableStringBuilder(explainText);

            // The bold span covers the first place where highlight's text occurs, here indexes 9
            // to 11 in "You need 10 credits".
            str.setSpan(new StyleSpan(Typeface.BOLD),
                    explainText.indexOf(paymentItem.highlight),
                    explainText.indexOf(paymentItem.highlight) + String.valueOf(paymentItem.highlight).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            explainView.setText(str);

        } else if (paymentItem.kind.equals("PREMIUM")) {
            explainView.setText(
                    (paymentItem.subtitle != null && !paymentItem.subtitle.isEmpty()) ? paymentItem.subtitle : ""
            );
        }

        container.addView(currentView);
        return currentView;
    }
}
