package app.nearby;

import android.os.RemoteException;
import android.util.Log;

public class NativeAdFailedListener extends c.g.b.c.a.c_2 {
    public final NearbyFragment fragment;

    public NativeAdFailedListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A RemoteException counts as not loading, so ads already in adList are still inserted.
     * insertAds returns at once when adList is empty.
     */
    @Override
    public void f(c.g.b.c.a.m error) {
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                + " load another.");
        c.g.b.c.a.e_2 adView = fragment.adView;
        boolean loading;
        try {
            loading = adView.c.zzg();
        } catch (RemoteException e) {
            c.g.b.c.e.l_2.Y3("Failed to check if ad is loading.", e);
            loading = false;
        }
        if (!loading)
            fragment.insertAds();
    }
}
