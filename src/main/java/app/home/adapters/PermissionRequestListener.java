package app.home.adapters;

import android.view.View;

import com.greysonparrelli.permiso.Permiso;

public final class PermissionRequestListener implements View.OnClickListener {

	public final LiveFollowingAdapter host;


	public PermissionRequestListener(LiveFollowingAdapter host) {
		this.host = host;
	}


	@Override
	public final void onClick(View view) {
		// Passes the three permissions needed to go live, with PermissionCallbacks taking the
		// result.
		Permiso.getInstance().requestPermissions(new PermissionCallbacks(host), "android.permission.RECORD_AUDIO",
				"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
	}

}
