/*
 * Dislike button handler for a liked-you row. It first swaps the row to its disliked panel. For a
 * premium current user, it then calls Encounter.sendEncounter toward the encounter's target with
 * flags false and true, and MatchSaveCallback updates the stored encounter once that save
 * succeeds. Any other user is sent to PaymentsActivity with premium payment extras.
 */
package app.home.adapters;

import android.view.View;

import com.garmelia.dalite.home.payments.PaymentsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.listeners.AppUtils;
import app.parse.models.Encounter;

import java.util.Objects;

public final class PremiumDislikeClickListener implements View.OnClickListener {

    public final LikedYouAdapter fragment;
    public final LikedYouAdapter.LikedYouViewHolder holder;
    public final Encounter match;

    public PremiumDislikeClickListener(LikedYouAdapter adapter, LikedYouAdapter.LikedYouViewHolder holder, Encounter encounter) {
        this.fragment = adapter;
        this.holder = holder;
        this.match = encounter;
    }

    @Override
    public final void onClick(View view) {
        LikedYouAdapter likedYouAdapter = this.fragment;
        LikedYouAdapter.LikedYouViewHolder likedYouViewHolder = this.holder;
        Encounter encounter = this.match;

        // Throws NullPointerException at once if the listener was built without an adapter.
        Objects.requireNonNull(likedYouAdapter);
        // The panels switch before the premium check, so the row changes even when the user is
        // sent to payments instead.
        likedYouViewHolder.dislikedPanel.setVisibility(View.VISIBLE);
        likedYouViewHolder.panel.setVisibility(View.GONE);

        if (likedYouAdapter.currentUser.isPremium()) {
            Encounter.sendEncounter(likedYouAdapter.currentUser, encounter.getTarget(), false, true, new MatchSaveCallback(encounter));
        } else {
            FirebaseAnalytics analytics = PaymentsActivity.firebaseAnalytics;
            AppUtils.openActivity(likedYouAdapter.activity, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE", "DATOO_PREMIUM_LIKED");
        }
    }
}
