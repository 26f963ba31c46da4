package app.encounters.callbacks;

import android.util.Log;

import c.g.b.c.a.g0.a_2;
import c.g.b.c.a.p;
import c.g.b.c.i.a.bk;

public final class RewardEarnedListener implements p {
	public final EncountersFragment screen;

	public RewardEarnedListener(EncountersFragment screen) {
		this.screen = screen;
	}

	/**
	 * The cast to bk assumes every reward item delivered here has that type.
	 */
	@Override public final void a(a_2 rewardItem) {
		EncountersFragment screen = this.screen;
		Log.d("Admob", "The user earned the reward.");
		((bk) rewardItem).a();
		// Marks the reward as earned on the screen.
		screen.rewarded = true;
	}
}
