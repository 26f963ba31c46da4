/*
 * Routes a tap on the invisible mode entry by the user's premium status. Premium users go straight
 * to SettingsInvisibleModeActivity. Everyone else goes to PaymentsActivity with fixed PAYMENT_TYPE
 * and PREMIUM_TYPE extras, so from this entry only premium users reach the invisible mode screen.
 */
package app.home.settings.accountPreferences.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.payments.PaymentsActivity;
import com.garmelia.dalite.home.settings.accountPreferences.AccountPreferencesActivity;
import com.garmelia.dalite.home.settings.accountPreferences.SettingsInvisibleModeActivity;

public final class InvisibleModeClickListener implements View.OnClickListener {

    public final AccountPreferencesActivity activity;

    @Override
    public final void onClick(View v) {

        if (activity.user.isPremium()) AppUtils.openActivity(activity, SettingsInvisibleModeActivity.class);
        else AppUtils.openActivityWithExtras(activity, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE", "DATOO_PREMIUM_INCOGNITO");

    }

    public InvisibleModeClickListener(AccountPreferencesActivity activity) {
        this.activity = activity;
    }

}
