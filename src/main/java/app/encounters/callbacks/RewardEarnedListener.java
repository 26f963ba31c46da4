/*
 * Records on the encounters screen that the user earned an ad reward by setting its rewardEarned
 * flag, and logs the event under the Admob tag.
 */
package app.encounters.callbacks;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
	public final EncountersFragment screen;

	public RewardEarnedListener(EncountersFragment screen) {
		this.screen = screen;
	}

	@Override public final void onUserEarnedReward(RewardItem rewardItem) {
		EncountersFragment screen = this.screen;
		Log.d("Admob", "The user earned the reward.");
		rewardItem.getAmount();
		screen.rewardEarned = true;
	}
}
