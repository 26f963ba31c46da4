/*
 * Builds and shows the wallet's token exchange bottom sheet on each click. The new sheet is stored
 * in the activity's dataHelper, where the save callbacks later dismiss it. It is wired to
 * ExchangeModeListener for mode changes, WalletSubmitListener for the action button and
 * DismissClearListener to reset the mode on close. The current token balance is written both to
 * the sheet and to the activity's own tokens view.
 */
package app.live.list;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.live.WalletActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public final class ShowExchangeSheetListener implements View.OnClickListener {
    public final WalletActivity activity;

    public ShowExchangeSheetListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WalletActivity activity = this.activity;
        Objects.requireNonNull(activity);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        // This replaces any earlier sheet, so callbacks that finish later dismiss whichever sheet
        // is stored at that moment.
        activity.dataHelper = bottomSheetDialog;
        bottomSheetDialog.setContentView(R.layout.include_tokens_exchange);
        activity.dataHelper.setCancelable(true);
        activity.dataHelper.setCanceledOnTouchOutside(true);
        // open the sheet fully expanded
        activity.dataHelper.getBehavior().setState(3);
        TextView tokensView = (TextView) activity.dataHelper.findViewById(R.id.tokens);
        TextView exchangeModeText = (TextView) activity.dataHelper.findViewById(R.id.message);
        Button primaryActionButton = (Button) activity.dataHelper.findViewById(R.id.primary_action);
        EditText tokenAmountField = (EditText) activity.dataHelper.findViewById(R.id.amount);
        TextInputLayout withdrawAmountLayout = (TextInputLayout) activity.dataHelper.findViewById(R.id.paypal_email_amount);
        EditText withdrawEmailField = (EditText) activity.dataHelper.findViewById(R.id.paypal_email);
        TextInputLayout withdrawLayout = (TextInputLayout) activity.dataHelper.findViewById(R.id.paypal_email_input);
        RadioGroup modeRadioGroup = (RadioGroup) activity.dataHelper.findViewById(R.id.exchange_group);
        AppCompatRadioButton exchangeRadioButton = (AppCompatRadioButton) activity.dataHelper.findViewById(R.id.exchange);
        AppCompatRadioButton withdrawRadioButton = (AppCompatRadioButton) activity.dataHelper.findViewById(R.id.withdraw);
        tokensView.setText(String.valueOf(activity.user.getTokens()));
        // With no mode picked yet, the action button stays disabled and both PayPal fields stay
        // hidden until ExchangeModeListener reacts to a choice.
        if (activity.filter == null) {
            primaryActionButton.setEnabled(false);
            withdrawLayout.setVisibility(View.GONE);
            withdrawAmountLayout.setVisibility(View.GONE);
        }
        // The email layout fills the listener's exchangeLayout slot and the amount layout fills
        // its withdrawLayout slot; swapping them changes which field exchange mode hides.
        modeRadioGroup.setOnCheckedChangeListener(new ExchangeModeListener(activity, exchangeRadioButton, exchangeModeText, primaryActionButton, withdrawLayout, withdrawAmountLayout, withdrawRadioButton));
        primaryActionButton.setOnClickListener(new WalletSubmitListener(activity, tokenAmountField, withdrawEmailField));
        activity.tokensView.setText(String.valueOf(activity.user.getTokens()));
        activity.dataHelper.setOnDismissListener(new DismissClearListener(activity));
        Dialog dialog = activity.dataHelper;
        // Guards against calling show on a dialog that is already visible.
        if (dialog != null && !dialog.isShowing()) {
            activity.dataHelper.show();
        }
    }
}
