/*
 * Stand-in for Google Mobile Ads (not served to this build): the listener an ad view reports to.
 * No ad is ever loaded here, so nothing calls it but the app's own code.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
