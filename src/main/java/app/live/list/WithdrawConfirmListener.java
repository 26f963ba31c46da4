/*
 * Runs when the user confirms a withdrawal. It shows loading, then saves a withdraw Transaction
 * with the author, tokens, credits and PayPal email, and with completed set to false. Unlike an
 * exchange, the user's tokens are not touched here. WithdrawSaveCallback deducts them only after
 * the transaction is saved, so a failed save leaves the balance as it was.
 */
package app.live.list;

import android.content.DialogInterface;
import android.widget.EditText;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.live.WalletActivity;

import app.parse.models.AppUser;
import app.parse.models.Transaction;
import java.util.Objects;

public final class WithdrawConfirmListener implements DialogInterface.OnClickListener {
    public final WalletActivity activity;
    public final int tokens;
    public final int credits;
    public final EditText emailField;

    public WithdrawConfirmListener(WalletActivity activity, int tokens, int credits, EditText emailField) {
        this.activity = activity;
        this.tokens = tokens;
        this.credits = credits;
        this.emailField = emailField;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WalletActivity activity = this.activity;
        int tokens = this.tokens;
        int credits = this.credits;
        EditText emailField = this.emailField;
        Objects.requireNonNull(activity);
        // The email is read at confirmation time from the field that WalletSubmitListener passed
        // in.
        String paypalEmail = emailField.getText().toString();
        AppUtils.showLoading(activity, false);
        Transaction transaction = new Transaction();
        AppUser appUser = activity.user;
        transaction.put("author", appUser);
        Integer creditsValue = credits;
        transaction.put("credits", creditsValue);
        Integer tokensValue = tokens;
        transaction.put("tokens", tokensValue);
        transaction.put("paypal", paypalEmail);
        Boolean completed = Boolean.FALSE;
        transaction.put("completed", completed);
        transaction.put("type", "withdraw");
        transaction.saveInBackground(new WithdrawSaveCallback(activity, tokens));
    }
}
