/*
 * RecyclerView adapter for a list of Transaction rows. Each row's look depends on its type field.
 * "withdraw" rows show the ic_paypal icon, a money amount in US dollars and the paypal field. Any
 * other type shows a credits icon and credits wording, with the method line hidden. Every row also
 * shows the credits field and a date: the completed date from updatedAt, or the pending date from
 * createdAt.
 */
package app.home.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmelia.dalite.R;
import de.hdodenhof.circleimageview.CircleImageView;

import common.helpers.CommonUtils;
import common.helpers.ParseUtils;
import app.parse.models.Transaction;

import java.util.List;

public class WithdrawalsAdapter extends RecyclerView.Adapter {

    public Activity activity;

    public List<Transaction> withdrawals;

    public WithdrawalsAdapter(Activity activity, List<Transaction> items) {
        this.withdrawals = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.withdrawals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WithdrawalViewHolder h = (WithdrawalViewHolder) holder;

        final Transaction item = withdrawals.get(position);

        // Each transaction needs a type, because equals is called on the string that getString
        // returns. The same test picks the wording below.
        ParseUtils.getRequestManager().load(item.getString("type").equals("withdraw") ? R.drawable.ic_paypal : R.drawable.ic_credits_small_heart).into(h.avatar);

        if (item.getString("type").equals("withdraw")) {
            // The tokens value fills the amount in both branches; a missing number reads as 0, so
            // the row then shows an amount of 0.
            h.tokensText.setText(String.format(activity.getString(R.string.withdraw_money), item.getInt("tokens")));
            h.currencyText.setText(activity.getString(R.string.us_dollar));
            h.withdrawMethodText.setText(item.getString("paypal"));
            // Visibility is set again in this branch because a reused holder may have been hidden
            // by an earlier non-withdraw row.
            h.withdrawMethodText.setVisibility(View.VISIBLE);
        }
        else {
            h.tokensText.setText(String.format(activity.getString(R.string.withdraw_credits), item.getInt("tokens")));
            h.currencyText.setText(activity.getString(R.string.credits));
            h.withdrawMethodText.setVisibility(View.GONE);
        }

        // The credits count shows for every row type; a missing value reads as 0.
        h.creditText.setText(String.valueOf(item.getInt("credits")));

        // Completed rows are dated from their last update and pending rows from their creation,
        // both passed to CommonUtils.formatDate as epoch milliseconds.
        if (item.getBoolean("completed")) {
            h.dateText.setText(String.format(activity.getString(R.string.withdraw_completed), CommonUtils.formatDate(item.getUpdatedAt().getTime())));
        }
        else {
            h.dateText.setText(String.format(activity.getString(R.string.withdraw_pending), CommonUtils.formatDate(item.getCreatedAt().getTime())));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = ParseUtils.inflate(parent, R.layout.item_withdraw, parent, false);
        return new WithdrawalViewHolder(root);
    }

    /**
     * Holder that looks up the six row views once per inflated row, so binding only sets their
     * content.
     */
    public static class WithdrawalViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView tokensText;
        public TextView dateText;
        public TextView creditText;
        public TextView currencyText;
        public TextView withdrawMethodText;

        public WithdrawalViewHolder(View root) {
            super(root);
            avatar = root.findViewById(R.id.avatar);
            tokensText = root.findViewById(R.id.tokens);
            dateText = root.findViewById(R.id.date);
            creditText = root.findViewById(R.id.credit);
            currencyText = root.findViewById(R.id.currency);
            withdrawMethodText = root.findViewById(R.id.withdraw_method);
        }

    }

}
