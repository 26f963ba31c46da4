package app.home.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.listeners.AppUtils;
import app.encounters.callbacks.BoostClickListener;
import app.encounters.callbacks.EncountersFragment;
import app.encounters.callbacks.VideoAdCallback;
import app.encounters.callbacks.VideoAdClickListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Opens a bottom sheet for sending a crush to this user, paid either with credits or by watching a
 * video ad.
 */
public final class CrushDialogListener implements View.OnClickListener {
    public final EncountersPage owner;
    public final AppUser user;

    @Override
    public final void onClick(View view) {
        EncountersFragment filter = owner.fragment;
        AppUser user = this.user;
            /* ---------------------- Dialog ------------------------- */
        filter.dialog = new BottomSheetDialog(filter.getActivity(), R.style.AppBottomSheetDialogTheme);
        filter.dialog.setContentView(R.layout.include_crush);
        filter.dialog.setCancelable(true);

        CircleImageView user_photo = (CircleImageView) filter.dialog.findViewById(R.id.avatar_img);
        Button buyProfileBtn = (Button) filter.dialog.findViewById(R.id.btn_credit);
        Button watchVideoAdBtn = (Button) filter.dialog.findViewById(R.id.btn_ads);
        LinearLayout adsLyt = (LinearLayout) filter.dialog.findViewById(R.id.ads_lyt);

        AppUtils.loadAvatar(user, user_photo);
        // The credit price shown on the button is fixed at 50.
        buyProfileBtn.setText(String.format(filter.getString(R.string.ads_credits_amount),
                50
        ));

        //Hide ads layout if ads is disable
        if (!filter.adsEnabled) {
            adsLyt.setVisibility(View.GONE);
        }

        //Check if user hs exceeded his daily watching limit for video ads
        if(filter.currentUser.getCrushAdsDate() != null && AppUtils.isToday(filter.currentUser.getCrushAdsDate())) {
            // The counter applies only when the last ad date is today, and from 5 ads that day the
            // ad option is hidden. An older date means a new day, so the counter is ignored.
            int crushAds = filter.currentUser.getInt("crush_ads_counter");
            if (crushAds >= 5) {
                adsLyt.setVisibility(View.GONE);
            }
        }

        //Buy crush button clicked
        buyProfileBtn.setOnClickListener(new BoostClickListener(filter, user));

        //Load video ad if necessary
        if (filter.rewardedAd != null) {
            // The ad callback is attached only when an ad has been loaded.
            filter.rewardedAd.setFullScreenContentCallback(new VideoAdCallback(filter));
        }

        //Watch video ad button clicked
        watchVideoAdBtn.setOnClickListener(new VideoAdClickListener(filter));

        // Skips show() when the dialog is already on screen.
        if (filter.dialog != null && !filter.dialog.isShowing()) {
            filter.dialog.show();
        }
    }

    public CrushDialogListener(EncountersPage owner, AppUser user) {
        this.owner = owner;
        this.user = user;
    }
}
