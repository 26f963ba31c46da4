package app.encounters.callbacks;

import android.util.Log;

import com.garmelia.dalite.R;

import app.listeners.AppUtils;

// Reloads the rewarded ad when it is closed and applies an earned reward.
public class VideoAdCallback extends c.g.b.c.a.l_2 {

    public final EncountersFragment fragment;

    public VideoAdCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

        Log.d("Admob", "Ad was dismissed.");
        fragment.rewardedAd = fragment.loadRewardedAd();

        if (fragment.rewardEarned) {
            if (fragment.adsDialog != null) {
                if (fragment.adsDialog.isShowing()) {
                    fragment.adsDialog.dismiss();
                }
            }
            fragment.applyReward(true);
        }
    }

    @Override
    public void b(c.g.b.c.a.a_2 adError) {
        Log.d("Admob", "Ad failed to show.");
        fragment.rewardEarned = false;
        AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.video_ads_failed_loaded), true);
        AppUtils.hideLoading(fragment.getActivity());
    }

    @Override
    public void c() {
        fragment.rewardedAd = null;
        AppUtils.hideLoading(fragment.getActivity());
    }

}
