/*
 * Follows the rewarded video ad's full-screen lifecycle for the encounters fragment, keeping
 * rewardedAd and the loading indicator in step with it.
 */
package app.encounters.callbacks;

import android.util.Log;

import com.garmelia.dalite.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.listeners.AppUtils;

// Reloads the rewarded ad when it is closed and applies an earned reward.
public class VideoAdCallback extends FullScreenContentCallback {

    public final EncountersFragment fragment;

    public VideoAdCallback(EncountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        Log.d("Admob", "Ad was dismissed.");
        // A rewarded ad can be shown only once, so a fresh one is loaded when the ad is dismissed.
        // The dismissal also completes the swipe when rewardEarned is set.
        fragment.rewardedAd = fragment.loadRewardedAd();

        if (fragment.rewardEarned) {
            if (fragment.dialog != null) {
                if (fragment.dialog.isShowing()) {
                    fragment.dialog.dismiss();
                }
            }
            fragment.swipeRight(true);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("Admob", "Ad failed to show.");
        // Clearing rewardEarned keeps a later dismissal from triggering the swipe.
        fragment.rewardEarned = false;
        AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.video_ads_failed_loaded), true);
        AppUtils.hideLoading(fragment.getActivity());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Nulling the shown ad stops VideoAdClickListener from showing it again until
        // onAdDismissedFullScreenContent loads a replacement.
        fragment.rewardedAd = null;
        AppUtils.hideLoading(fragment.getActivity());
    }

}
