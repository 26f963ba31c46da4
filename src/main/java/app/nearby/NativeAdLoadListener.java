package app.nearby;

import com.google.android.gms.ads.nativead.NativeAd;

/** Keeps each native ad loaded, and puts them among the people once the last one is in. */
public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NearbyFragment fragment;

    public NativeAdLoadListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        fragment.adList.add(ad);
        if (!fragment.adLoader.isLoading())
            fragment.insertAds();
    }
}
