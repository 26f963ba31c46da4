/*
 * On click, shows the loaded rewarded ad with a RewardEarnedListener. When rewardedAd is null,
 * because none has loaded yet or VideoAdCallback cleared it after showing, the loading indicator
 * is hidden and a not-loaded message appears.
 */
package app.encounters.callbacks;

import android.view.View;

import com.garmelia.dalite.R;

import app.listeners.AppUtils;

// Shows the rewarded video ad when it is loaded.
public final class VideoAdClickListener implements View.OnClickListener {

    public final EncountersFragment fragment;

    public VideoAdClickListener(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.rewardedAd != null) {
            fragment.rewardedAd.show(fragment.getActivity(), new RewardEarnedListener(fragment));
        } else {
            AppUtils.hideLoading(fragment.getActivity());
            AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.video_ads_not_loaded), true);
        }
    }

}
