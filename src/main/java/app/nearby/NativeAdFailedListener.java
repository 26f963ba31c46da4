package app.nearby;

import android.util.Log;

public class NativeAdFailedListener extends com.google.android.gms.ads.AdListener {
    public final NearbyFragment fragment;

    public NativeAdFailedListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Once no ad is loading, ads already in adList are still inserted.
     * insertAds returns at once when adList is empty.
     */
    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                + " load another.");
        if (!fragment.adLoader.isLoading())
            fragment.insertAds();
    }
}
