/*
 * Stand-in for Google Mobile Ads (not served to this build): told when an interstitial ad has loaded.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
