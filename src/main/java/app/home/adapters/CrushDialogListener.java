/*
 * Builds and shows a bottom sheet offering a paid button and a rewarded video ad for getting a
 * crush on one profile. On click it replaces the dialog held on the encounters fragment, fills the
 * avatar and price text, and hides the ad row when ads are off or today's ad quota is used. It
 * then attaches the button listeners and the ad's full-screen callback, each given the same
 * fragment.
 */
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

public final class CrushDialogListener implements View.OnClickListener {
    public final EncountersPage owner;
    public final AppUser user;

    @Override
    public final void onClick(View view) {
        EncountersFragment encounters = owner.fragment;
        AppUser user = this.user;
            /* ---------------------- Dialog ------------------------- */
        encounters.dialog = new BottomSheetDialog(encounters.getActivity(), R.style.AppBottomSheetDialogTheme);
        encounters.dialog.setContentView(R.layout.include_crush);
        encounters.dialog.setCancelable(true);

        CircleImageView avatar = (CircleImageView) encounters.dialog.findViewById(R.id.avatar_img);
        Button buyCrushButton = (Button) encounters.dialog.findViewById(R.id.btn_credit);
        Button watchVideoAdBtn = (Button) encounters.dialog.findViewById(R.id.btn_ads);
        LinearLayout adsLayout = (LinearLayout) encounters.dialog.findViewById(R.id.ads_lyt);

        AppUtils.loadAvatar(user, avatar);
        // The amount shown is the fixed value 50 put into the format string, not a value read from
        // the user.
        buyCrushButton.setText(String.format(encounters.getString(R.string.ads_credits_amount),
                50
        ));

        //Hide ads layout if ads is disable
        if (!encounters.adsEnabled) {
            adsLayout.setVisibility(View.GONE);
        }

        //Check if user hs exceeded his daily watching limit for video ads
        if(encounters.currentUser.getCrushAdsDate() != null && AppUtils.isToday(encounters.currentUser.getCrushAdsDate())) {
            int crushAds = encounters.currentUser.getInt("crush_ads_counter");
            if (crushAds >= 5) {
                adsLayout.setVisibility(View.GONE);
            }
        }

        //Buy crush button clicked
        buyCrushButton.setOnClickListener(new BoostClickListener(encounters, user));

        //Load video ad if necessary
        if (encounters.rewardedAd != null) {
            // The callback is only set when an ad is already loaded, but the watch button below
            // gets its listener either way.
            encounters.rewardedAd.setFullScreenContentCallback(new VideoAdCallback(encounters));
        }

        //Watch video ad button clicked
        watchVideoAdBtn.setOnClickListener(new VideoAdClickListener(encounters));

        if (encounters.dialog != null && !encounters.dialog.isShowing()) {
            encounters.dialog.show();
        }
    }

    public CrushDialogListener(EncountersPage owner, AppUser user) {
        this.owner = owner;
        this.user = user;
    }
}
