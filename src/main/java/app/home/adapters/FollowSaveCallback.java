package app.home.adapters;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * A follow that failed to save gives the row its follow button back.
 */
public final class FollowSaveCallback implements SaveCallback {

	public final LiveFollowingAdapter.LiveFollowingViewHolder holder;

	public FollowSaveCallback(LiveFollowingAdapter.LiveFollowingViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void done(ParseException e) {
		if (e != null) {
			new FollowButtonUpdater(null, holder).onFollowChanged(false);
		}
	}
}
