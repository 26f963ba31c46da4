/*
 * Like button handler for a liked-you row. For a premium current user, it calls
 * Encounter.sendEncounter toward the encounter's target with flags true and true.
 * LikeNotificationSaveCallback then marks the stored encounter as liked, saves it and notifies the
 * target.
 */
package app.home.adapters;

import android.view.View;

import com.garmelia.dalite.home.payments.PaymentsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import app.parse.models.Encounter;

import java.util.Objects;

/**
 * Swaps the row to its liked panel before the premium check.
 */
public final class PremiumMatchLikeClickListener implements View.OnClickListener {

    public final LikedYouAdapter fragment;
    public final LikedYouAdapter.LikedYouViewHolder holder;
    public final Encounter match;

    public PremiumMatchLikeClickListener(LikedYouAdapter likedYouAdapter, LikedYouAdapter.LikedYouViewHolder viewHolder, Encounter encounter) {
        this.fragment = likedYouAdapter;
        this.holder = viewHolder;
        this.match = encounter;
    }

    @Override
    public final void onClick(View view) {
        LikedYouAdapter likedYouAdapter = this.fragment;
        LikedYouAdapter.LikedYouViewHolder likedYouViewHolder = this.holder;
        Encounter encounter = this.match;

        // Throws NullPointerException at once if the listener was built without an adapter, before
        // any panel changes.
        Objects.requireNonNull(likedYouAdapter);
        likedYouViewHolder.likedPanel.setVisibility(View.VISIBLE);
        likedYouViewHolder.panel.setVisibility(View.GONE);

        if (likedYouAdapter.currentUser.isPremium()) {
            // The same user object goes to the callback, so the LIKED_YOU notification is sent
            // from the user who tapped.
            AppUser appUser = likedYouAdapter.currentUser;
            Encounter.sendEncounter(appUser, encounter.getTarget(), true, true, new LikeNotificationSaveCallback(encounter, appUser));
        } else {
            // Non-premium users open payments with the same extras as PremiumDislikeClickListener.
            // The panels stay switched.
            FirebaseAnalytics analytics = PaymentsActivity.firebaseAnalytics;
            AppUtils.openActivity(likedYouAdapter.activity, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE", "DATOO_PREMIUM_LIKED");
        }
    }

}
