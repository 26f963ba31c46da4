/*
 * Keeps the adapter and user it was built with, and on a tap passes the adapter's activity and
 * that user to DialogUtils.showProfile.
 */
package app.home.adapters;

import android.view.View;

import app.listeners.DialogUtils;
import app.parse.models.AppUser;

/**
 * Opens the tapped spotlight user's profile.
 */
public final class SpotlightPhotoClickListener implements View.OnClickListener {

	public final SpotlightAdapter host;
	public final AppUser user;

	public SpotlightPhotoClickListener(SpotlightAdapter host, AppUser user) {
		this.host = host;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {
		// With preview false, the sheet shows the like, more and message actions.
		DialogUtils.showProfile(host.activity, user, false);
	}
}
