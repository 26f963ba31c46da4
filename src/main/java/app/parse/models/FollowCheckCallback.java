/*
 * Reports the result of a Follow lookup to a listener that must be a FollowButtonUpdater: a found
 * record means following, object-not-found means not following, and any other error hides the
 * holder's favourite button.
 */
package app.parse.models;

import android.view.View;

import app.home.adapters.FollowButtonUpdater;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class FollowCheckCallback implements GetCallback<Follow>
{
    public final Follow.FollowListener listener;

    public FollowCheckCallback(Follow.FollowListener listener) {
        this.listener = listener;
    }

    @Override
    public final void done(Follow follow, ParseException e) {
        // Each branch casts to FollowButtonUpdater, so any other FollowListener type throws
        // ClassCastException.
        Follow.FollowListener callback = this.listener;
        if (follow != null) {
            ((FollowButtonUpdater) callback).onFollowChanged(true);
        } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            ((FollowButtonUpdater) callback).onFollowChanged(false);
        } else {
            FollowButtonUpdater updater = (FollowButtonUpdater) callback;
            updater.holder.favouriteButton.setVisibility(View.GONE);
        }
    }
}
