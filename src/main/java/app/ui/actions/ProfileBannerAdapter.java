/*
 * Shows profile banners that promote paid features, and routes a banner's action either to the
 * feature or to payments. onBindViewHolder draws each BannerItem, choosing background, icon, tint
 * and counter from its premium flag, type and count. For the two matches banners it replaces the
 * button text with the days left until the current user's expiry. A click on the banner goes to
 * BannerClickListener with this adapter and the banner. handleBannerAction compares the user's
 * credits against a fixed price per action type and opens either the feature or PaymentsActivity.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import common.helpers.ParseUtils;
import app.parse.items.BannerItem;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.home.encounters.LikedYouActivity;
import com.garmelia.dalite.home.payments.PaymentsActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProfileBannerAdapter extends RecyclerView.Adapter {

    public List<BannerItem> banners;
    public Activity activity;

    public ProfileBannerAdapter(Activity activity, List<BannerItem> banners) {
        this.banners = banners;
        this.activity = activity;
    }


    /**
     * Each action has a credit floor checked against user.getCredits(): 50 for RISE_UP, 100 for
     * GET_MORE_VISITS, ADD_EXTRA_SHOWS and SHOW_IM_ONLINE, and 200 for 3X_POPULAR. Any other type,
     * or too few credits, opens PaymentsActivity with type as PAYMENT_TYPE; for example,
     * ADD_EXTRA_SHOWS with 80 credits goes to payments. Every call uses the activity parameter,
     * not the field.
     */
    public void handleBannerAction(String type, AppUser user, Activity activity) {

        FirebaseAnalytics analytics = PaymentsActivity.firebaseAnalytics;

        /* Show the dialog immediately if the user can actually afford it,
         * otherwise, go to payments */

        /* -- RISE_UP == 50 credits == : Show boost dialog -- */
        if (type.equals("RISE_UP")
                && user.getCredits() >= 50) {

            AppUtils.showBoostDialog(activity, type);

        } else if (type.equals("GET_MORE_VISITS")
                && user.getCredits() >= 100) {  /* --- Take user to list view --- */

            AppUtils.startActivity(activity, LikedYouActivity.class);

        } else if (type.equals("ADD_EXTRA_SHOWS")
                && user.getCredits() >= 100) {

            AppUtils.showBoostDialog(activity, type);

        } else if (type.equals("SHOW_IM_ONLINE")
                && user.getCredits() >= 100) {

            AppUtils.showBoostDialog(activity, type);

        } else if (type.equals("3X_POPULAR")
                && user.getCredits() >= 200) {

            AppUtils.showBoostDialog(activity, type);

        } else {

            AppUtils.startActivityWithExtra(activity, PaymentsActivity.class, "PAYMENT_TYPE", type);
        }
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        final BannerViewHolder pHolder = (BannerViewHolder)holder;
        BannerItem banner = banners.get(pos);

        // Both branches set a background, so a recycled holder drops the premium look.
        if (banner.premium) {

            pHolder.backgroundView.setBackground(ContextCompat.getDrawable(activity, R.drawable.profile_banner_premium_background));

        } else {

            pHolder.backgroundView.setBackground(ContextCompat.getDrawable(activity, R.drawable.profile_banner_default_background));
        }

        // Both icons get the same drawable; the type check below decides which one is visible.
        pHolder.mainIcon.setImageDrawable(ContextCompat.getDrawable(activity, banner.iconRes));
        pHolder.progressIcon.setImageDrawable(ContextCompat.getDrawable(activity, banner.iconRes));
        pHolder.titleText.setText(banner.title);
        pHolder.descriptionText.setText(banner.description);
        // This text is the default; the matches banners may overwrite it below.
        pHolder.ctaButton.setText(banner.ctaText);

        // BANNER_LIKES shows the circular progressIcon, and every other type shows mainIcon.
        if (banner.type.equals("BANNER_LIKES")) {
            pHolder.progressIcon.setVisibility(View.VISIBLE);
            pHolder.mainIcon.setVisibility(View.INVISIBLE);
        } else {
            pHolder.progressIcon.setVisibility(View.INVISIBLE);
            pHolder.mainIcon.setVisibility(View.VISIBLE);
        }

        // A count of 0 or below hides the counter but leaves its old text in place, where it is
        // not visible.
        if (banner.count > 0) {
            pHolder.supportView.setVisibility(View.VISIBLE);
            pHolder.creditText.setText(String.valueOf(banner.count));
        } else {
            pHolder.supportView.setVisibility(View.INVISIBLE);
        }

        if (banner.type.equals("BANNER_START_CHAT")) {
            pHolder.mainIcon.setColorFilter(ContextCompat.getColor(activity, R.color.feature_spotlight));

            // setPadding takes pixels, so the tinted icon is inset by 4 pixels on each side.
            pHolder.mainIcon.setPadding(4,4,4,4);
        } else {
            // A recycled holder must not keep the start-chat tint and padding.
            pHolder.mainIcon.clearColorFilter();
            pHolder.mainIcon.setPadding(0,0,0,0);
        }

        /* Show the days left on the ctaText if necessary */
        if (banner.type.equals("BANNER_MATCHES")) {

            // If the matches expiry is in the future then show the time remaining.
            if (AppUser.current().getMatchesExpiry() != null && new Date().before(AppUser.current().getMatchesExpiry())) {

                Date now = new Date();
                long milliseconds = AppUser.current().getMatchesExpiry().getTime() - now.getTime();
                // DAYS.convert truncates: 36 hours left shows 1, and anything under 24 hours shows
                // 0. Without a future expiry, the text set from ctaText above stays.
                long currentTimeRemaining = TimeUnit.DAYS.convert(milliseconds, TimeUnit.MILLISECONDS);

                pHolder.ctaButton.setText(String.format(Application.getContext().getString(R.string.ends_in), currentTimeRemaining));
            }

        }

        /* Show the days left on the ctaText if necessary */
        if (banner.type.equals("BANNER_MATCHES_FAST")) {

            // If the fast matches expiry is in the future then show the time remaining.
            if (AppUser.current().getMatchesFastExpiry() != null && new Date().before(AppUser.current().getMatchesFastExpiry())) {

                Date now = new Date();
                long milliseconds = AppUser.current().getMatchesFastExpiry().getTime() - now.getTime();
                // Same rule as for BANNER_MATCHES but with the fast-matches expiry, so 47 hours
                // left also shows 1.
                long currentTimeRemaining = TimeUnit.DAYS.convert(milliseconds, TimeUnit.MILLISECONDS);

                pHolder.ctaButton.setText(String.format(Application.getContext().getString(R.string.ends_in), currentTimeRemaining));
            }
        }

        // A new listener per bind carries the banner at this position, so a recycled holder does
        // not act on its previous banner.
        pHolder.backgroundView.setOnClickListener(new BannerClickListener(this, banner));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ParseUtils.inflate(viewGroup, R.layout.item_profile_banner, viewGroup, false);

        return new BannerViewHolder(view);
    }

    /**
     * Finds each view once per inflated layout; binding only sets their content.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public View backgroundView;
        public ImageView mainIcon;
        public CircleImageView progressIcon;
        public TextView titleText, descriptionText, creditText;
        public AppCompatButton ctaButton;
        public LinearLayout supportView;

        public BannerViewHolder(View holder) {
            super(holder);

            backgroundView = holder.findViewById(R.id.profile_banner_background_view);
            supportView = holder.findViewById(R.id.profile_banner_support_view);
            creditText = holder.findViewById(R.id.credit_banner);
            progressIcon = holder.findViewById(R.id.profile_banner_main_icon_progress);
            mainIcon = holder.findViewById(R.id.profile_banner_main_icon);
            titleText = holder.findViewById(R.id.profile_banner_title_text);
            descriptionText = holder.findViewById(R.id.profile_banner_description_text);
            ctaButton = holder.findViewById(R.id.profile_banner_cta_button);
        }
    }
}
