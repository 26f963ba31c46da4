/*
 * Switches the exchange sheet between its two modes when a radio button is picked. Each mode
 * stores its type in the activity's filter, which WalletSubmitListener reads to choose its branch.
 * It also stores the mode's minimum token count in selectedTab (100 for exchange, 200 for
 * withdraw), which that listener shows when the balance is too low. It retitles the status text
 * and action button, enables the button that ShowExchangeSheetListener disabled, and toggles the
 * two input layouts.
 */
package app.live.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.live.WalletActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public final class ExchangeModeListener implements RadioGroup.OnCheckedChangeListener {
    public final WalletActivity activity;
    public final AppCompatRadioButton exchangeRadio;
    public final TextView statusText;
    public final Button actionButton;
    public final TextInputLayout exchangeLayout;
    public final TextInputLayout withdrawLayout;
    public final AppCompatRadioButton withdrawRadio;

    public ExchangeModeListener(WalletActivity walletActivity, AppCompatRadioButton appCompatRadioButton, TextView textView, Button button, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, AppCompatRadioButton appCompatRadioButton2) {
        this.activity = walletActivity;
        this.exchangeRadio = appCompatRadioButton;
        this.statusText = textView;
        this.actionButton = button;
        // ShowExchangeSheetListener passes the PayPal email layout into this field and the PayPal
        // amount layout as withdrawLayout, so exchange mode hides only the email input.
        this.exchangeLayout = textInputLayout;
        this.withdrawLayout = textInputLayout2;
        this.withdrawRadio = appCompatRadioButton2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        WalletActivity walletActivity = this.activity;
        RadioButton radioButton = this.exchangeRadio;
        TextView textView = this.statusText;
        Button button = this.actionButton;
        LinearLayout linearLayout = this.exchangeLayout;
        LinearLayout linearLayout2 = this.withdrawLayout;
        RadioButton radioButton2 = this.withdrawRadio;
        Objects.requireNonNull(walletActivity);
        if (radioGroup.getCheckedRadioButtonId() == radioButton.getId()) {
            walletActivity.filter = walletActivity.exchangeType;
            walletActivity.selectedTab = 100;
            textView.setText(walletActivity.getString(R.string.exchange_to_credits));
            button.setText(walletActivity.getString(R.string.exchange));
            button.setEnabled(true);
            linearLayout.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
        } else if (radioGroup.getCheckedRadioButtonId() == radioButton2.getId()) {
            walletActivity.filter = walletActivity.withdrawType;
            walletActivity.selectedTab = 200;
            textView.setText(walletActivity.getString(R.string.withdraw_to_paypal));
            button.setText(walletActivity.getString(R.string.wallet_withdraw_pay));
            button.setEnabled(true);
            // Withdraw mode needs both the amount and the PayPal email, so both layouts are shown.
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.VISIBLE);
        }
    }
}
