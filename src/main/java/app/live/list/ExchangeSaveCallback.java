/*
 * Finishes a token exchange after the user's new balances have been saved. On success it records a
 * completed exchange Transaction with the author, credits and tokens, tells the user and closes
 * the exchange sheet. On failure it only shows an error. The loading indicator is hidden on both
 * paths.
 */
package app.live.list;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.live.WalletActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import app.parse.models.AppUser;
import app.parse.models.Transaction;
import java.util.Objects;

public final class ExchangeSaveCallback implements SaveCallback {
    public final WalletActivity activity;
    public final int credits;

    public final int tokens;

    public ExchangeSaveCallback(WalletActivity activity, int credits, int tokens) {
        this.activity = activity;
        this.credits = credits;
        this.tokens = tokens;
    }

    @Override
    public final void done(ParseException parseException) {
        WalletActivity walletActivity = this.activity;
        int credits = this.credits;
        int tokens = this.tokens;
        Objects.requireNonNull(walletActivity);
        if (parseException == null) {
            Transaction transaction = new Transaction();
            AppUser appUser = walletActivity.user;
            transaction.put("author", appUser);
            Integer creditsValue = credits;
            transaction.put("credits", creditsValue);
            Integer tokensValue = tokens;
            transaction.put("tokens", tokensValue);
            transaction.put("type", "exchange");
            Boolean completed = Boolean.TRUE;
            transaction.put("completed", completed);
            transaction.saveInBackground();
            AppUtils.showMessage(walletActivity, walletActivity.getString(R.string.tokens_exchanged), false);
            // The user may already have closed the sheet, so it is dismissed only while it is
            // still showing.
            if (walletActivity.dataHelper.isShowing()) {
                walletActivity.dataHelper.dismiss();
            }
        } else {
            AppUtils.showMessage(walletActivity, walletActivity.getString(R.string.error_ocurred), true);
        }
        // Runs on both paths to end the loading started in ExchangeConfirmListener.
        AppUtils.hideLoading(walletActivity);
    }
}
