/*
 * Handles a tap on a live stream's follow button. The button is shown, disabled and given the
 * already-following icon at once, then a Follow record from the current user to the stream's
 * author is saved in the background. FollowSaveCallback gets the same holder for the outcome.
 */
package app.home.adapters;

import android.view.View;

import app.parse.models.AppUser;
import app.parse.models.Follow;
import app.parse.models.Streaming;

import com.garmelia.dalite.R;
import com.parse.ParseObject;


public final class FollowClickListener implements View.OnClickListener {

	public final LiveFollowingAdapter.LiveFollowingViewHolder holder;
	public final Streaming item;


	public FollowClickListener(LiveFollowingAdapter.LiveFollowingViewHolder holder, Streaming item) {
		this.holder = holder;
		this.item = item;
	}


	@Override
	public final void onClick(View view) {
		holder.favouriteButton.setVisibility(View.VISIBLE);
		holder.favouriteButton.setEnabled(false);
		holder.favouriteButton.setImageResource(R.drawable.ic_live_action_already_following);

		// A stream without an objectId keeps the button in its following state but saves nothing.
		if (item.getObjectId() != null) {
			ParseObject follow = new Follow();
			follow.put("from_author", AppUser.getUser());
			follow.put("to_author", item.getAuthor());
			follow.saveInBackground(new FollowSaveCallback(holder));
		}
	}

}
