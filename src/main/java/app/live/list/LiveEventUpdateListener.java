/*
 * Handles live-query update events for Streaming objects by reloading LiveFragment's selected tab
 * without clearing it, so current items stay on screen until results arrive.
 */
package app.live.list;

import app.parse.models.Streaming;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class LiveEventUpdateListener implements SubscriptionHandling.HandleEventCallback<Streaming> {

	public final LiveFragment fragment;

	public LiveEventUpdateListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEvent(ParseQuery<Streaming> query, Streaming object) {
		// Same tab mapping as the create handler; a selectedTab outside 0 to 2 reloads nothing.
		if (fragment.selectedTab == 0) {
			fragment.loadPopular(false);
		} else if (fragment.selectedTab == 1) {
			fragment.loadNearby(false);
		} else if (fragment.selectedTab == 2) {
			fragment.loadFollowing(false);
		}
	}
}
