/*
 * Shows the signed-in user's own profile screen: avatar, name and age, mood line, credit balance,
 * a premium or photos feature tile, and a horizontal row of promotional banners. onCreate makes
 * the banner list and its adapter. onCreateView binds the views, stores the current user and sets
 * click listeners on the tiles, avatar, name and mood line. onResume refreshes the mood, avatar,
 * credits and name and rebuilds the banners. After onCreate the banner list instance is only
 * cleared and refilled, never reassigned, because the adapter holds it.
 */
package app.profile.listeners;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;
import app.parse.items.BannerItem;
import app.parse.models.AppUser;
import com.greysonparrelli.permiso.Permiso;
import app.ui.actions.ProfileBannerAdapter;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class MyProfileFragment extends Fragment {
   /**
    * Same value the fragment passes as a literal to setupToolbar in onCreateView.
    */
   public static final String TAG = "MY_PROFILE";
   public ProfileBannerAdapter bannersAdapter;
   /**
    * Backing list of bannersAdapter; onResume refills it in place, so the adapter keeps seeing the
    * same instance.
    */
   public ArrayList<BannerItem> bannerItems;
   public RecyclerView bannersList;
   public CircleImageView avatarView;
   public ImageView addPhotosButton;
   public ImageView featureImage;
   public ImageView invisibleModeIcon;
   public TextView nameAndAgeText;
   public View featureClickArea;
   public TextView creditsSubtitle;
   public View creditsClickArea;
   public TextView featureTitle;
   public TextView subtitleText;
   public TextView featureSubtitle;
   public BottomSheetDialog dialog;
   public ImageView stickerView;
   public LinearLayoutManager layoutManager;
   public RecyclerView recyclerView;
   /**
    * Set from AppUser.getCurrentUser in onCreateView; onResume skips its refresh while this is
    * null.
    */
   public AppUser user;

   /**
    * Needs user, subtitleText and stickerView from onCreateView. An empty mood shows the mood
    * prompt in the primary color with the sticker visible. Any other mood is formatted and shown
    * in black with the sticker removed from layout.
    */
   public final void updateMoodText() {
      if (this.user.getMood().isEmpty()) {
         this.subtitleText.setText(this.getText(R.string.what_your_mood));
         this.subtitleText.setTextColor(AppUtils.getColor(this.getContext(), R.color.colorPrimary));
         this.stickerView.setVisibility(View.VISIBLE);
      } else {
         this.subtitleText.setText(AppUtils.formatText(this.user.getMood()));
         this.subtitleText.setTextColor(AppUtils.getColor(this.getContext(), R.color.black));
         this.stickerView.setVisibility(View.GONE);
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Created here, before any view exists, so onCreateView can attach the adapter and onResume
      // can fill the list.
      this.bannerItems = new ArrayList<>();
      this.bannersAdapter = new ProfileBannerAdapter(this.getActivity(), this.bannerItems);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      // Inflated without attaching to the container; the fragment manager adds the returned view.
      View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
      this.avatarView = view.findViewById(R.id.myProfileAvatar);
      this.nameAndAgeText = view.findViewById(R.id.myProfileNameAndAge);
      this.subtitleText = view.findViewById(R.id.myProfileSubtitle);
      this.stickerView = view.findViewById(R.id.stikcer);
      this.invisibleModeIcon = view.findViewById(R.id.invisibleModeIcon);
      this.creditsSubtitle = view.findViewById(R.id.ownProfileElementOneSubtitle);
      this.addPhotosButton = view.findViewById(R.id.myProfileAddPhotos);
      this.featureImage = view.findViewById(R.id.ownProfileElementTwoImage);
      this.featureTitle = view.findViewById(R.id.ownProfileElementTwoTitle);
      this.featureSubtitle = view.findViewById(R.id.ownProfileElementTwoSubtitle);
      this.creditsClickArea = view.findViewById(R.id.ownProfileElementOneClickableArea);
      this.featureClickArea = view.findViewById(R.id.ownProfileElementTwoClickableArea);
      this.bannersList = view.findViewById(R.id.myProfileBannersList);
      // Read once per view creation; onResume refreshes this same object rather than looking it up
      // again.
      AppUser currentUser = AppUser.getCurrentUser();
      this.user = currentUser;
      // Users with the almost-invisible privacy flag see an indicator icon; for others it is
      // hidden with GONE and takes no space.
      if (currentUser.getBoolean("privacyAlmostInvisible")) {
         this.invisibleModeIcon.setVisibility(View.VISIBLE);
      } else {
         this.invisibleModeIcon.setVisibility(View.GONE);
      }

      // Zero or negative credits show an add label instead of a number; e.g. 5 credits show "5".
      if (this.user.getCredits() < 1) {
         this.creditsSubtitle.setText(this.getString(R.string.add));
      } else {
         this.creditsSubtitle.setText(String.valueOf(this.user.getCredits()));
      }

      // Non-premium users get a premium tile; premium users get an add-photos tile, which gets the
      // same listener type as the add-photos button.
      if (!this.user.isPremium()) {
         this.featureImage.setImageResource(R.drawable.ic_badge_feature_premium);
         this.featureTitle.setText(this.getString(R.string.premium));
         this.featureSubtitle.setText(this.getString(R.string.activate));
         this.featureClickArea.setOnClickListener(new PremiumPaymentClickListener(this));
      } else {
         this.featureImage.setImageResource(R.drawable.ic_badge_add_photos);
         this.featureTitle.setText(this.getString(R.string.get_more_visits));
         this.featureSubtitle.setText(this.getString(R.string.add_photos));
         this.featureClickArea.setOnClickListener(new FragmentUploadsClickListener(this));
      }

      this.creditsClickArea.setOnClickListener(new PaymentsClickListener(this));
      this.addPhotosButton.setOnClickListener(new FragmentUploadsClickListener(this));
      // requireNonNull throws if the fragment is not attached, so the permission helper is never
      // given a null activity.
      FragmentActivity activity = this.getActivity();
      Objects.requireNonNull(activity);
      Permiso.getInstance().setActivity(activity);
      // The cast requires the host to be HomeActivity; any other host would throw
      // ClassCastException.
      if (this.getActivity() != null) {
         ((HomeActivity)this.getActivity()).setupToolbar(R.drawable.ic_navigation_bar_settings, R.drawable.ic_navigation_bar_edit_profile, "MY_PROFILE");
         this.nameAndAgeText.setOnClickListener(new ProfilePreviewClickListener(this));
         this.subtitleText.setOnClickListener(new MoodClickListener(this));
         this.avatarView.setOnClickListener(new ProfilePreviewClickListener(this));
      }

      // Without this the fragment receives no onCreateOptionsMenu or onOptionsItemSelected
      // callbacks.
      this.setHasOptionsMenu(true);
      LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
      // Horizontal, so the banners scroll sideways in a single row.
      manager.setOrientation(LinearLayoutManager.HORIZONTAL);
      this.bannersList.setAdapter(this.bannersAdapter);
      this.bannersList.setItemViewCacheSize(12);
      this.bannersList.setHasFixedSize(true);
      this.bannersList.setNestedScrollingEnabled(true);
      this.bannersList.setBackgroundResource(R.color.white);
      this.bannersList.setBackgroundColor(Color.WHITE);
      this.bannersList.setLayoutManager(manager);
      return view;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar up button acts as back; the item is still passed to the superclass, and its
      // result is returned.
      if (item.getItemId() == android.R.id.home) {
         FragmentActivity activity = this.getActivity();
         Objects.requireNonNull(activity);
         activity.onBackPressed();
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Registers the host with the permission helper on every resume as well as in onCreateView;
      // this throws if the fragment is detached.
      FragmentActivity activity = this.getActivity();
      Objects.requireNonNull(activity);
      Permiso.getInstance().setActivity(activity);
      // Skips the whole refresh when no user has been stored.
      if (this.user != null) {
         this.updateMoodText();
         // Starts a background fetch that is not awaited; the mood, credits, name and banners
         // below use the values the object holds now.
         this.user.fetchInBackground();
         AppUtils.loadAvatar(this.user, this.avatarView);
         // Same credit label rule as onCreateView, repeated so that a changed balance shows when
         // the screen resumes.
         if (this.user.getCredits() < 1) {
            this.creditsSubtitle.setText(this.getString(R.string.add));
         } else {
            this.creditsSubtitle.setText(String.valueOf(this.user.getCredits()));
         }

         // The format adds a leading space, e.g. age 27 yields " <name>, 27"; without a birthday
         // only the name is shown.
         if (this.user.getBirthday() != null) {
            this.nameAndAgeText.setText(String.format(" %s, %s", this.user.getName(), AppUtils.getAge(this.user.getBirthday())));
         } else {
            this.nameAndAgeText.setText(this.user.getName());
         }

         // A new banner list is built on each resume and then copied into bannerItems.
         ArrayList<BannerItem> banners = new ArrayList<>();
         BannerItem likesBanner = new BannerItem();
         likesBanner.type = "BANNER_LIKES";
         likesBanner.premium = true;
         likesBanner.iconRes = R.drawable.avatar_blur;
         likesBanner.title = this.getString(R.string.show_likes_title);
         likesBanner.description = this.getString(R.string.show_likes_desc);
         likesBanner.ctaText = this.getString(R.string.show_likes_button);
         BannerItem matchesBanner = new BannerItem();
         matchesBanner.type = "BANNER_MATCHES";
         matchesBanner.premium = true;
         // The count is stored on the banner for the adapter to use; both credit-priced banners
         // use 100.
         matchesBanner.count = 100;
         matchesBanner.iconRes = R.drawable.ic_badge_feature_spotlight;
         matchesBanner.title = this.getString(R.string.matches_title);
         matchesBanner.description = this.getString(R.string.matches_desc);
         // The threshold equals the banner count of 100: 100 or more credits offers the action,
         // while e.g. 99 credits shows the top-up label.
         if (this.user.getCredits() >= 100) {
            matchesBanner.ctaText = this.getString(R.string.get_matches);
         } else {
            matchesBanner.ctaText = this.getString(R.string.top_up_credits);
         }

         BannerItem swipingBanner = new BannerItem();
         swipingBanner.type = "BANNER_SWIPING";
         swipingBanner.premium = true;
         swipingBanner.iconRes = R.drawable.ic_badge_feature_encounters;
         swipingBanner.title = this.getString(R.string.swiping_title);
         swipingBanner.description = this.getString(R.string.swiping_desc);
         swipingBanner.ctaText = this.getString(R.string.swiping_button);
         BannerItem premiumBanner = new BannerItem();
         premiumBanner.type = "BANNER_PREMIUM";
         premiumBanner.premium = true;
         premiumBanner.iconRes = R.drawable.ic_badge_feature_premium;
         premiumBanner.title = this.getString(R.string.premium_save_title);
         premiumBanner.description = this.getString(R.string.premium_save_desc);
         premiumBanner.ctaText = this.getString(R.string.premium_save_button);
         BannerItem matchesFastBanner = new BannerItem();
         matchesFastBanner.type = "BANNER_MATCHES_FAST";
         matchesFastBanner.premium = true;
         matchesFastBanner.count = 100;
         matchesFastBanner.iconRes = R.drawable.ic_badge_feature_boost;
         matchesFastBanner.title = this.getString(R.string.matches_fast_title);
         matchesFastBanner.description = this.getString(R.string.matches_fast_desc);
         if (this.user.getCredits() >= 100) {
            matchesFastBanner.ctaText = this.getString(R.string.match_faster);
         } else {
            matchesFastBanner.ctaText = this.getString(R.string.top_up_credits);
         }

         BannerItem startChatBanner = new BannerItem();
         startChatBanner.type = "BANNER_START_CHAT";
         // Start-chat and verify are the only banners not marked premium.
         startChatBanner.premium = false;
         startChatBanner.iconRes = R.drawable.ic_tabbar_connections_2;
         startChatBanner.title = this.getString(R.string.start_chat_title);
         startChatBanner.description = this.getString(R.string.start_chat_desc);
         startChatBanner.ctaText = this.getString(R.string.start_chat_button);
         BannerItem hideAdsBanner = new BannerItem();
         hideAdsBanner.type = "BANNER_HIDE_ADS";
         hideAdsBanner.premium = true;
         hideAdsBanner.iconRes = R.drawable.ic_badge_no_advert;
         hideAdsBanner.title = this.getString(R.string.hide_ads_title);
         hideAdsBanner.description = this.getString(R.string.hide_ads_desc);
         hideAdsBanner.ctaText = this.getString(R.string.hide_ads_button);
         BannerItem fastFilterBanner = new BannerItem();
         fastFilterBanner.type = "BANNER_FAST_FILTER";
         fastFilterBanner.premium = true;
         fastFilterBanner.iconRes = R.drawable.ic_badge_filter;
         fastFilterBanner.title = this.getString(R.string.find_faster_title);
         fastFilterBanner.description = this.getString(R.string.find_faster_desc);
         fastFilterBanner.ctaText = this.getString(R.string.find_faster_button);
         BannerItem verifyBanner = new BannerItem();
         verifyBanner.type = "BANNER_VERIFY_ME";
         verifyBanner.premium = false;
         verifyBanner.iconRes = R.drawable.ic_badge_feature_verification;
         verifyBanner.title = this.getString(R.string.verify_me_title);
         verifyBanner.description = this.getString(R.string.verify_me_desc);
         verifyBanner.ctaText = this.getString(R.string.verify_me_button);
         // Three banners are always added; non-premium users get five more and unverified users
         // get the verify banner, so the list holds three to nine entries.
         banners.add(matchesBanner);
         banners.add(matchesFastBanner);
         banners.add(startChatBanner);
         if (!this.user.isPremium()) {
            banners.add(likesBanner);
            banners.add(swipingBanner);
            banners.add(premiumBanner);
            banners.add(hideAdsBanner);
            banners.add(fastFilterBanner);
         }

         if (!this.user.isVerified()) {
            banners.add(verifyBanner);
         }

         // The banner order is random on every resume.
         Collections.shuffle(banners);
         // bannerItems is emptied and refilled instead of reassigned because the adapter holds
         // that same list; notifyDataSetChanged then redraws every banner.
         if (banners.size() > 0) {
            this.bannerItems.clear();
            this.bannerItems.addAll(banners);
            this.bannersAdapter.notifyDataSetChanged();
         }

      }
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
   }
}
