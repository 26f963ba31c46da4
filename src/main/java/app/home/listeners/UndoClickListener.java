/*
 * Handles the undo button over the swipe card stack. Premium users get the previous card brought
 * back with a downward, decelerating animation. Everyone else is sent to the payments screen with
 * premium-undo extras.
 */
package app.home.listeners;

import app.listeners.AppUtils;

public final class UndoClickListener implements android.view.View.OnClickListener {
    public final com.garmelia.dalite.home.HomeActivity activity;
    public final com.garmelia.dalite.modules.cardstackview.CardStackLayoutManager layoutManager;
    public final com.garmelia.dalite.modules.cardstackview.CardStackView cardStackView;

    public UndoClickListener(com.garmelia.dalite.home.HomeActivity activity, com.garmelia.dalite.modules.cardstackview.CardStackLayoutManager layoutManager, com.garmelia.dalite.modules.cardstackview.CardStackView cardStackView) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.cardStackView = cardStackView;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Premium status is read from the signed-in user on every click, not cached, so a change
        // takes effect on the next tap.
        app.parse.models.AppUser profile = app.parse.models.AppUser.getCurrentUser();
        if (profile.isPremium()) {
            com.garmelia.dalite.modules.cardstackview.SwipeAnimationSetting setting = new com.garmelia.dalite.modules.cardstackview.SwipeAnimationSetting(com.garmelia.dalite.modules.cardstackview.SwipeDirection.Bottom, 300, new android.view.animation.DecelerateInterpolator());
            // The animation goes on the injected layoutManager, while the scroll reads the top
            // position from the view's own layout manager. The target is one before the top card,
            // so a top of 5 scrolls to 4. If the view uses another layout manager type, the
            // instanceof check skips the scroll.
            layoutManager.setting.rewindAnimationSetting = setting;
            // bring back the previous card
            if (cardStackView.getLayoutManager() instanceof com.garmelia.dalite.modules.cardstackview.CardStackLayoutManager)
                cardStackView.smoothScrollToPosition(((com.garmelia.dalite.modules.cardstackview.CardStackLayoutManager) cardStackView.getLayoutManager()).state.topPosition - 1);
        } else AppUtils.openActivityWithExtras(activity, com.garmelia.dalite.home.payments.PaymentsActivity.class,
                "PAYMENT_TYPE", "DATOO_PREMIUM",
                "PREMIUM_TYPE", "DATOO_PREMIUM_UNDO");
    }
}
