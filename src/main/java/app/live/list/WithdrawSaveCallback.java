/*
 * Finishes a withdrawal once its Transaction has been saved. On success it subtracts the withdrawn
 * tokens from the user, saves the user, reports success and closes the exchange sheet if it is
 * still open. On failure it only shows an error, leaving the balance unchanged.
 */
package app.live.list;

import common.helpers.ParseUtils;
import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.live.WalletActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class WithdrawSaveCallback implements SaveCallback {
    public final WalletActivity activity;
    public final int tokens;

    public WithdrawSaveCallback(WalletActivity activity, int tokens) {
        this.activity = activity;
        this.tokens = tokens;
    }

    @Override
    public final void done(ParseException parseException) {
        WalletActivity walletActivity = this.activity;
        int tokens = this.tokens;
        if (parseException == null) {
            ParseUtils.increment(-tokens, walletActivity.user, "tokens");
            walletActivity.user.saveInBackground();
            AppUtils.showMessage(walletActivity, walletActivity.getString(R.string.tokens_withdrawed), false);
            if (walletActivity.dataHelper.isShowing()) {
                walletActivity.dataHelper.dismiss();
            }
        } else {
            AppUtils.showMessage(walletActivity, walletActivity.getString(R.string.error_ocurred), true);
        }
        // Runs on both paths to end the loading started in WithdrawConfirmListener.
        AppUtils.hideLoading(walletActivity);
    }
}
