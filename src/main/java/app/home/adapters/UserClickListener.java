/*
 * Opens the profile dialog for a nearby user on tap, passing false to DialogUtils.showProfile;
 * users without an objectId are ignored.
 */
package app.home.adapters;

import android.view.View;

import app.listeners.DialogUtils;
import app.parse.models.AppUser;

public final class UserClickListener implements View.OnClickListener {

	public final NearbyUsersAdapter host;
	public final AppUser user;


	public UserClickListener(NearbyUsersAdapter host, AppUser user) {
		this.host = host;
		this.user = user;
	}


	@Override
	public final void onClick(View view) {
		if (user.getObjectId() != null) {
			DialogUtils.showProfile(host.activity, user, false);
		}
	}

}
