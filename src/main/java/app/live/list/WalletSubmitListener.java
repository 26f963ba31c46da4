/*
 * Validates the exchange sheet's input when its action button is pressed and, if the input passes,
 * asks for confirmation in a dialog that cannot be cancelled. The branch is chosen by the
 * activity's filter, which ExchangeModeListener sets. Exchange turns tokens into credits at two to
 * one, with a 100-token minimum. Withdraw turns tokens into credits at a hundred to one, with a
 * 200-token minimum and an email matching the platform's address pattern. Errors go on the
 * offending field or into a message, and the balance change itself is left to the confirm
 * listeners.
 */
package app.live.list;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.live.WalletActivity;

public final class WalletSubmitListener implements View.OnClickListener {
    public final WalletActivity activity;
    public final EditText amountField;
    public final EditText emailField;

    public WalletSubmitListener(WalletActivity activity, EditText editText, EditText editText2) {
        this.activity = activity;
        this.amountField = editText;
        this.emailField = editText2;
    }

    @Override
    public final void onClick(View view) {
        WalletActivity activity = this.activity;
        EditText amountField = this.amountField;
        EditText emailField = this.emailField;
        
        // Exchange needs a balance of at least 100 tokens; with less, control moves on to the
        // withdraw test and then to the message at the end.
        if (activity.filter.equals(activity.exchangeType) && activity.user.getTokens() >= 100) {
            if (amountField.getText() != null && amountField.getText().length() > 0) {
                // The amount is checked first against the 100-token minimum, then against the
                // current balance.
                if (Double.parseDouble(amountField.getText().toString()) < 100) {
                    amountField.setError(String.format(activity.getString(R.string.wallet_excha_min), new Object[]{Integer.valueOf(100)}));
                } else if (Double.parseDouble(amountField.getText().toString()) > activity.user.getTokens()) {
                    AppUtils.showMessage(activity, String.format(activity.getString(R.string.insuficient_token_error), new Object[]{Integer.valueOf(activity.user.getTokens())}), true);
                }
                else {
                    int parseInt = Integer.parseInt(amountField.getText().toString());
                    // Two tokens buy one credit, rounded down by integer division: 250 tokens give
                    // 125 credits, and 251 also give 125.
                    int i = parseInt / 2;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setTitle(activity.getString(R.string.exchange_to_credits));
                    builder.setMessage(String.format(activity.getString(R.string.amount_final_exchange), new Object[]{Integer.valueOf(parseInt), Integer.valueOf(i)}));
                    // Nothing changes yet; ExchangeConfirmListener updates the balances only if OK
                    // is pressed.
                    builder.setPositiveButton(activity.getString(R.string.ok), new ExchangeConfirmListener(activity, parseInt, i));
                    builder.setNegativeButton(activity.getString(R.string.cancel), null);
                    builder.create();
                    builder.show();
                }

            } else {
                amountField.setError(activity.getString(R.string.wallet_amount_error));
            }
        } else if (activity.filter.equals(activity.withdrawType) && activity.user.getTokens() >= 200) {
            // Withdraw checks run in order: amount present, valid email, the 200-token minimum,
            // then the balance, and only the first failure is reported.
            if (amountField.getText().length() == 0) {
                amountField.setError(activity.getString(R.string.wallet_amount_error));
            } else if (emailField.getText().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
                emailField.setError(activity.getString(R.string.invalid_email));
            } else if (Double.parseDouble(amountField.getText().toString()) < 200) {
                amountField.setError(String.format(activity.getString(R.string.wallet_excha_min), new Object[]{Integer.valueOf(200)}));
            } else if (Double.parseDouble(amountField.getText().toString()) > activity.user.getTokens()) {
                AppUtils.showMessage(activity, String.format(activity.getString(R.string.insuficient_token_error), new Object[]{Integer.valueOf(activity.user.getTokens())}), true);
            } else {
                int parseInt = Integer.parseInt(amountField.getText().toString());
                // A hundred tokens buy one credit, rounded down: 450 tokens give 4 credits, and
                // 499 also give 4.
                int i = parseInt / 100;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setTitle(activity.getString(R.string.exchange_to_money));
                builder.setMessage(String.format(activity.getString(R.string.amount_final_withdraw), new Object[]{Integer.valueOf(parseInt), Integer.valueOf(i), emailField.getText().toString()}));
                // The email field itself is passed, so WithdrawConfirmListener reads its text
                // again when OK is pressed.
                builder.setPositiveButton(activity.getString(R.string.ok), new WithdrawConfirmListener(activity, parseInt, i, emailField));
                builder.setNegativeButton(activity.getString(R.string.cancel), null);
                builder.create();
                builder.show();
            }
        }
        
        else {
            // selectedTab holds the chosen mode's minimum, 100 or 200 as set by
            // ExchangeModeListener, and fills the insufficient-token message.
            AppUtils.showMessage(activity, String.format(activity.getString(R.string.insuficient_token), new Object[]{Integer.valueOf(activity.selectedTab)}), true);
        }
    }
}
