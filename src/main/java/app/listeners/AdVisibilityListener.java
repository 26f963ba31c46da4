package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The layout is hidden when the ad fails to load and shown on white when it loads.
 */
public class AdVisibilityListener extends AdListener {
    private final RelativeLayout layout;

    public AdVisibilityListener(final RelativeLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        layout.setBackgroundColor(Color.WHITE);
        layout.setVisibility(View.VISIBLE);
    }
}
