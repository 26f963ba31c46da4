/*
 * Follow-state callback for one live-following row. When the current user already follows the
 * author, the follow button is hidden, disabled and given the already-following icon; otherwise it
 * is shown, enabled and given the follow icon. Only the row holder is stored, so each result
 * changes that holder's button.
 */
package app.home.adapters;

import android.view.View;

import com.garmelia.dalite.R;

import app.parse.models.Follow;

public class FollowButtonUpdater implements Follow.FollowListener {

    public final LiveFollowingAdapter.LiveFollowingViewHolder holder;

    public FollowButtonUpdater(LiveFollowingAdapter adapter, LiveFollowingAdapter.LiveFollowingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFollowChanged(boolean isFollowing) {
        if (isFollowing) {

            this.holder.favouriteButton.setVisibility(View.GONE);
            this.holder.favouriteButton.setEnabled(false);
            this.holder.favouriteButton.setImageResource(R.drawable.ic_live_action_already_following);
        } else {

            this.holder.favouriteButton.setVisibility(View.VISIBLE);
            this.holder.favouriteButton.setEnabled(true);
            this.holder.favouriteButton.setImageResource(R.drawable.ic_live_action_follow);
        }
    }

}
