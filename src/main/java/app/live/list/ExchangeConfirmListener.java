/*
 * Runs when the user confirms a token-to-credit exchange. It subtracts the tokens and adds the
 * credits on the user object, then saves the user in the background. The exchange Transaction is
 * written only after that save succeeds, by ExchangeSaveCallback.
 */
package app.live.list;

import android.content.DialogInterface;

import common.helpers.ParseUtils;
import app.listeners.AppUtils;

import com.garmelia.dalite.home.live.WalletActivity;

import java.util.Objects;

public final class ExchangeConfirmListener implements DialogInterface.OnClickListener {
    public final WalletActivity activity;
    public final int tokens;
    public final int credits;

    public ExchangeConfirmListener(WalletActivity activity, int tokens, int credits) {
        this.activity = activity;
        this.tokens = tokens;
        this.credits = credits;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WalletActivity walletActivity = this.activity;
        int tokens = this.tokens;
        int credits = this.credits;
        Objects.requireNonNull(walletActivity);
        AppUtils.showLoading(walletActivity, false);
        ParseUtils.increment(-tokens, walletActivity.user, "tokens");
        ParseUtils.increment(credits, walletActivity.user, "credits");
        // ExchangeSaveCallback takes credits before tokens, the reverse of this class's
        // constructor, so the argument order here matters.
        walletActivity.user.saveInBackground(new ExchangeSaveCallback(walletActivity, credits, tokens));
    }
}
