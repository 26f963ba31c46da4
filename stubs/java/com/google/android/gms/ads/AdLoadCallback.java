/*
 * Stand-in for Google Mobile Ads (not served to this build): told when a full-screen ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
