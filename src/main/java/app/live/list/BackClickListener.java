/*
 * Sends a click on its view to the live activity's back handling, as if the back button were
 * pressed.
 */
package app.live.list;

import android.view.View;

import com.garmelia.dalite.home.live.LiveActivity;

public final class BackClickListener implements View.OnClickListener {

	public final LiveActivity activity;

	public BackClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
