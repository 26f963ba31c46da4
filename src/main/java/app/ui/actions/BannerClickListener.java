/*
 * Routes a tap on a profile banner to the action named by the banner's type string. Upsell banners
 * open PaymentsActivity with extras, and the likes banner depends on premium status. The chat
 * banner switches HomeActivity to its chat tab in place, and two banners pass an action name to
 * ProfileBannerAdapter.handleBannerAction.
 */
package app.ui.actions;

import android.view.View;

import app.chat.listeners.ConnectionsFragment;
import app.listeners.AppUtils;
import app.parse.items.BannerItem;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.garmelia.dalite.home.MLPhoto.VerifyPhotoActivity;
import com.garmelia.dalite.home.encounters.LikedYouActivity;
import com.garmelia.dalite.home.payments.PaymentsActivity;

public final class BannerClickListener implements View.OnClickListener {

	public final ProfileBannerAdapter adapter;
	public final BannerItem item;


	public BannerClickListener(ProfileBannerAdapter adapter, BannerItem item) {
		this.adapter = adapter;
		this.item = item;
	}


	@Override
	public final void onClick(View view) {
		String bannerAction = item.type;

		// Matching is exact and case-sensitive; a type not listed here does nothing.
		switch (bannerAction) {

			case "BANNER_HIDE_ADS":
			case "BANNER_SWIPING":
			case "BANNER_FAST_FILTER":
			case "BANNER_PREMIUM":
				AppUtils.startActivityWithExtras(adapter.activity, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE", "PREMIUM_TYPE");
				break;

			case "BANNER_MATCHES":
				adapter.handleBannerAction("GET_MORE_VISITS", AppUser.getUser(), adapter.activity);
				break;

			case "BANNER_LIKES":
				// Premium users go straight to the screen of who liked them; others land on the
				// payment screen with DATOO_PREMIUM_LIKED as premium type.
				if (AppUser.getUser().isPremium()) {
					AppUtils.startActivity(adapter.activity, LikedYouActivity.class);
				} else {
					AppUtils.startActivityWithExtras(adapter.activity, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE", "DATOO_PREMIUM_LIKED");
				}
				break;

			case "BANNER_START_CHAT":
				// The cast requires the adapter's activity to be a HomeActivity; currentFragment
				// is assigned first because the transaction below reads it.
				HomeActivity activity = (HomeActivity) adapter.activity;
				activity.currentFragment = new ConnectionsFragment();
				activity.headerView.setVisibility(View.VISIBLE);
				activity.bottomNavigation.setSelectedItemId(R.id.action_chatting);
				activity.fragmentManager.beginTransaction()
						.replace(R.id.frame_layout, activity.currentFragment)
						.commit();
				break;

			case "BANNER_VERIFY_ME":
				AppUtils.startActivity(adapter.activity, VerifyPhotoActivity.class);
				break;

			case "BANNER_MATCHES_FAST":
				adapter.handleBannerAction("ADD_EXTRA_SHOWS", AppUser.getUser(), adapter.activity);
				break;
		}
	}

}
