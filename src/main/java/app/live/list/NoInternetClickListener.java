/*
 * On a click, checks the network and shows the no-connection message in the live activity when
 * none is available; with a connection the click does nothing.
 */
package app.live.list;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.live.LiveActivity;

public final class NoInternetClickListener implements View.OnClickListener {

	public final LiveActivity activity;

	public NoInternetClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!AppUtils.isNetworkAvailable(activity)) {
			AppUtils.showMessage(activity, activity.getString(R.string.not_internet_connection),
					true);
		}
	}
}
