/*
 * Receives a fetched user and routes on the type given at construction. Messages open chat, and
 * likes open the liked-you screen or payments. Favorites, visitors and matches show the profile
 * sheet, and live shows it on the application's current activity. Loading is hidden on both
 * success and failure.
 */
package app.listeners;

public final class ProfileFetchCallback implements com.parse.GetCallback {
    public final android.app.Activity activity;
    public final String type;

    public ProfileFetchCallback(android.app.Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void done(Object result, Throwable e) {
        // These casts assume the fetch yields an AppUser and a ParseException.
        app.parse.models.AppUser user = (app.parse.models.AppUser) result;
        com.parse.ParseException pe = (com.parse.ParseException) e;
        android.app.Activity activity = this.activity;
        if (pe == null) {
            AppUtils.hideLoading(activity);
            // Any other type only hides loading, and a null type throws in this string switch.
            switch (type) {
                case "MESSAGES":
                    AppUtils.openChat(activity, user);
                    break;
                case "LIKED_YOU":
                    // The signed-in user's premium flag decides between LikedYouActivity and the
                    // payments screen.
                    if (app.parse.models.AppUser.getCurrentUser().isPremium()) {
                        AppUtils.openActivity(activity, com.garmelia.dalite.home.encounters.LikedYouActivity.class);
                    } else {
                        com.google.firebase.analytics.FirebaseAnalytics analytics = com.garmelia.dalite.home.payments.PaymentsActivity.firebaseAnalytics;
                        AppUtils.openActivityWithExtras(activity, com.garmelia.dalite.home.payments.PaymentsActivity.class,
                                "PAYMENT_TYPE", "DATOO_PREMIUM",
                                "PREMIUM_TYPE", "DATOO_PREMIUM_LIKED");
                    }
                    break;
                case "FAVORITED_YOU":
                case "VISITOR":
                case "MATCHES":
                    DialogUtils.showProfile(activity, user, false);
                    break;
                case "DATOO_LIVE":
                    // Uses the application's current activity rather than the activity passed to
                    // this callback.
                    DialogUtils.showProfile(com.garmelia.dalite.app.Application.getInstance().currentActivity, user, false);
                    break;
            }
        } else AppUtils.hideLoading(activity);
    }
}
