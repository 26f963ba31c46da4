/*
 * Handles the extra-shows button of the feature dialog. It closes the dialog, then either spends
 * credits on a seven-day extra-shows expiry on the current user or opens the payments screen.
 */
package app.home.listeners;

import app.listeners.AppUtils;

public final class ExtraShowsClickListener implements android.view.View.OnClickListener {
    public final com.garmelia.dalite.home.HomeActivity activity;
    public ExtraShowsClickListener(com.garmelia.dalite.home.HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Acts only while the dialog is showing, so a tap that arrives after it closed does
        // nothing.
        if (activity.featureDialog.isShowing()) {
            activity.featureDialog.dismiss();
            int credits = activity.currentUser.getCredits();
            // pay 100 for extra shows, otherwise go to payments
            if (credits >= 100) {
                AppUtils.showLoading(activity, false);
                // Credits are deducted and the expiry is stored on the user before the background
                // save reports to SaveResultCallback. For example, 150 credits leaves 50.
                activity.currentUser.removeCredits(100);
                activity.currentUser.put("extraShows", AppUtils.dateAfterDays(7));
                activity.currentUser.saveInBackground(new SaveResultCallback(activity));
            } else AppUtils.openActivityWithExtra(activity, com.garmelia.dalite.home.payments.PaymentsActivity.class,
                    "PAYMENT_TYPE", "ADD_EXTRA_SHOWS");
        }
    }
}
