/*
 * Opens LiveActivity from the wallet screen when its view is clicked. Unlike the route through
 * PermissionCallback, no permission result is checked before the activity is started.
 */
package app.live.list;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.live.LiveActivity;
import com.garmelia.dalite.home.live.WalletActivity;

import java.util.Objects;

public final class OpenLiveClickListener implements View.OnClickListener {
    public final WalletActivity activity;

    public OpenLiveClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WalletActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppUtils.startActivity(activity, LiveActivity.class);
    }
}
