/*
 * Click handler for a like button. It records a swipe from sender to receiver through
 * Encounter.saveSwipe, attaching a MatchSaveCallback for the follow-up once the save completes,
 * and hides the like icon.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.parse.models.AppUser;
import app.parse.models.Encounter;

public final class LikeClickListener implements View.OnClickListener {
    private final AppUser sender;
    private final AppUser receiver;
    private final Activity activity;
    private final ImageView likeView;

    public LikeClickListener(final AppUser sender, final AppUser receiver, final Activity activity, final ImageView likeView) {
        this.sender = sender;
        this.receiver = receiver;
        this.activity = activity;
        this.likeView = likeView;
    }

    @Override
    public final void onClick(View view) {
        final AppUser sender = this.sender;
        final AppUser receiver = this.receiver;
        final Activity activity = this.activity;
        final ImageView likeView = this.likeView;
        // The notification and the match check happen only inside MatchSaveCallback, after the
        // save has succeeded.
        Encounter.saveSwipe(sender, receiver, true, false, new MatchSaveCallback(sender, receiver, activity));
        // The icon is hidden at once, without waiting for the save, so it cannot be tapped again
        // while the save is in flight.
        likeView.setVisibility(View.GONE);
    }
}
