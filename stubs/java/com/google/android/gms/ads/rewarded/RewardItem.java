/*
 * Stand-in for Google Mobile Ads (not served to this build): what watching a rewarded ad earned.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
