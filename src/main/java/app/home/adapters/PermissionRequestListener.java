package app.home.adapters;

import android.view.View;

import c.h.a.a_2;

public final class PermissionRequestListener implements View.OnClickListener {

	public final LiveFollowingAdapter host;


	public PermissionRequestListener(LiveFollowingAdapter host) {
		this.host = host;
	}


	@Override
	public final void onClick(View view) {
		// Passes the three permissions needed to go live, with GoLivePermissionHandler taking the
		// result.
		a_2.d.d(new GoLivePermissionHandler(host), "android.permission.RECORD_AUDIO",
				"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
	}

}
