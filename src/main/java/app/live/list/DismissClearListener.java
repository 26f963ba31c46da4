/*
 * Clears the wallet's selected mode when the exchange sheet closes, so the next sheet opens with
 * no mode chosen and its action button disabled.
 */
package app.live.list;

import android.content.DialogInterface;

import com.garmelia.dalite.home.live.WalletActivity;

public final class DismissClearListener implements DialogInterface.OnDismissListener {
    public final WalletActivity activity;

    public DismissClearListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.filter = null;
    }
}
