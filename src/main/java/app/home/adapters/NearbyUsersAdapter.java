/*
 * RecyclerView adapter for a staggered grid that mixes nearby users and native ads in one list of
 * Objects. Each item's class picks its view type, holder and layout. NativeAd items become
 * full-width ad cards, and any other item is cast to AppUser and drawn as a one-column user card.
 * A user card shows name and age, plus a nearby badge or a distance label chosen by distance and
 * by both users' privacy flags. It also shows a status dot coloured by how recently the profile
 * was updated. Avatar taps go to UserClickListener with this adapter and the user.
 */
package app.home.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.helpers.ParseUtils;

import com.garmelia.dalite.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import app.startup.AppConstants;

import java.util.List;
import java.util.Locale;

public class NearbyUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    /**
     * Holds NativeAd and AppUser entries; an entry of any other type fails the AppUser cast in
     * getItemId and in binding.
     */
    public final List<Object> items;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final static int AD_TYPE = 1;
    private final static int CONTENT_TYPE = 0;

    public NearbyUsersAdapter(Activity activity, List<Object> items) {
        this.items = items;
        this.activity = activity;
        // Stable ids let RecyclerView match rows across notify calls. Ids come from each item's
        // hashCode, so an item must keep its hash while it is in the list.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int pos) {
        if (items.get(pos) instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) items.get(pos);
            return nativeAd.hashCode();
        } else {
            AppUser appUser = (AppUser) items.get(pos);
            return appUser.hashCode();
        }
    }

    @Override
    public int getItemViewType(int pos) {
        // Only NativeAd is tested, so every other entry is treated as user content.
        if (items.get(pos) instanceof NativeAd)
            return AD_TYPE;
        else return CONTENT_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            final View root = ParseUtils.inflate(parent, R.layout.include_nearby_native_ads, parent, false);
            return new NearbyAdViewHolder(root);
        } else {
            final View root = ParseUtils.inflate(parent, R.layout.item_users_near, parent, false);
            return new NearbyUserViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == CONTENT_TYPE) {
            final AppUser user = (AppUser) items.get(position);
            NearbyUserViewHolder viewHolder = (NearbyUserViewHolder) holder;

            // An age of 0, which is also what a missing field reads as, is shown as 18. For
            // example, age 0 gives "…, 18" and age 27 gives "…, 27".
            viewHolder.nameText.setText(String.format(Locale.US, "%s, %d", user.getName(), (user.getInt("age") == 0 ? 18 : user.getInt("age"))));
            // Clips the avatar to its outline; the unnumbered line after this one keeps user cards
            // to a single grid column.
            viewHolder.avatar.setClipToOutline(true);
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(false);

            AppUtils.loadAvatar(user, viewHolder.avatar);

            // User holders are marked not recyclable, so RecyclerView does not return them to its
            // pool for reuse.
            viewHolder.setIsRecyclable(false);

            // If either side has no location, both the badge and the distance label are hidden in
            // the outer else branch.
            if (user.getGeoPoint() != null && AppUser.getCurrentUser().getGeoPoint() != null) {
                // Distance bands: up to 5 km shows the nearby badge with no number, over 5 and up
                // to 40 km may show the number, and over 40 km shows neither. For example, 3.2 km
                // gives the badge and 55 km gives nothing.
                if (user.getGeoPoint().distanceInKilometersTo(AppUser.getCurrentUser().getGeoPoint()) <= 5) {
                    viewHolder.badge.setVisibility(View.VISIBLE);
                    viewHolder.distanceText.setVisibility(View.GONE);
                } else {
                    if (user.getGeoPoint().distanceInKilometersTo(AppUser.getCurrentUser().getGeoPoint()) <= 40) {
                        viewHolder.badge.setVisibility(View.GONE);

                        // The label needs both the viewer and the listed user to allow showing
                        // distance; if either flag is off, it stays hidden.
                        if (AppUser.getCurrentUser().isShowDistance()) {
                            if (user.isShowDistance()) {
                                viewHolder.distanceText.setVisibility(View.VISIBLE);
                                // Locale.US keeps a dot as the decimal separator with two places,
                                // so 12.345 gives "12.35 km" and 7.1 gives "7.10 km".
                                viewHolder.distanceText.setText(String.format(Locale.US, "%.2f km", user.getGeoPoint().distanceInKilometersTo(AppUser.getCurrentUser().getGeoPoint())));
                            } else {
                                viewHolder.distanceText.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.distanceText.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.distanceText.setVisibility(View.GONE);
                        viewHolder.badge.setVisibility(View.GONE);
                    }
                }
            } else {

                viewHolder.distanceText.setVisibility(View.GONE);
                viewHolder.badge.setVisibility(View.GONE);
            }

            // A new listener on each bind carries this adapter and the user just bound.
            viewHolder.avatar.setOnClickListener(new UserClickListener(NearbyUsersAdapter.this, user));

            // The status dot needs a last-seen value and both users showing status. Its colour is
            // based on the time since the user's updatedAt, not on the last-seen value.
            if (user.getLastSeen() != null) {
                if (AppUser.getCurrentUser().isShowingStatus()) {
                    if (user.isShowingStatus()) {
                        // Checked longest first: older than longDelay hides the dot, older than
                        // shortDelay shows orange, and anything newer shows green.
                        if (System.currentTimeMillis() - user.getUpdatedAt().getTime() > AppConstants.longDelay) {
                            viewHolder.statusBadge.setVisibility(View.GONE);
                        } else if (System.currentTimeMillis() - user.getUpdatedAt().getTime() > AppConstants.shortDelay) {
                            viewHolder.statusBadge.setVisibility(View.VISIBLE);
                            viewHolder.statusBadge.setImageResource(R.color.orange_500);
                        } else {
                            viewHolder.statusBadge.setVisibility(View.VISIBLE);
                            viewHolder.statusBadge.setImageResource(R.color.green_500);
                        }
                    } else {
                        viewHolder.statusBadge.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.statusBadge.setVisibility(View.GONE);
                }
            } else {
                viewHolder.statusBadge.setVisibility(View.GONE);
            }

        } else {

            // Ad branch: the headline, body and call-to-action texts are set directly. Optional
            // assets below are made INVISIBLE rather than GONE when absent, so the card keeps its
            // layout space.
            final NativeAd item = (NativeAd) items.get(position);
            final NativeAdView adView = ((NearbyAdViewHolder) holder).adView;

            ((TextView) adView.getHeadlineView()).setText(item.getHeadline());
            ((TextView) adView.getBodyView()).setText(item.getBody());
            ((Button) adView.getCallToActionView()).setText(item.getCallToAction());

            NativeAd.Image icon = item.getIcon();

            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (item.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(item.getPrice());
            }

            if (item.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(item.getStore());
            }

            if (item.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(item.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (item.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(item.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // The ad is registered only after its asset views are filled, so the ad view tracks
            // those views. The unnumbered line after this one makes the ad card span every grid
            // column.
            adView.setNativeAd(item);

            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);

        }
    }

//***************************** VIEW HOLDER **************************//

    public static class NearbyUserViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, distanceText;
        public CircleImageView avatar, statusBadge;
        public ImageView badge;

        public NearbyUserViewHolder(View root) {
            super(root);

            LinearLayout itemLayout = root.findViewById(R.id.users_item_layout);

            avatar = root.findViewById(R.id.peopleNearby_personImage);
            nameText = root.findViewById(R.id.peopleNearby_personName);
            badge = root.findViewById(R.id.peopleNearby_personBadge);
            statusBadge = root.findViewById(R.id.peopleNearby_personStatus);
            distanceText = root.findViewById(R.id.peopleNearby_distance);
        }

    }

    /**
     * Ad holder that registers each asset view with the NativeAdView once, at creation, so binding
     * can fetch them through its getters. Binding casts them to TextView, Button, ImageView and
     * RatingBar, so the layout must use those types.
     */
    public static class NearbyAdViewHolder extends RecyclerView.ViewHolder {

        public final NativeAdView adView;

        public NearbyAdViewHolder(View root) {
            super(root);

            adView = root.findViewById(R.id.ad_view);

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        }

    }

}
