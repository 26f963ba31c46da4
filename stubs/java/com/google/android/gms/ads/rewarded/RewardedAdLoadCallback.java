/*
 * Stand-in for Google Mobile Ads (not served to this build): told when a rewarded ad has loaded.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
