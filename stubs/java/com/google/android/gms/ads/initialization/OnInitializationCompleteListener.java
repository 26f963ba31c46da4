/*
 * Stand-in for Google Mobile Ads (not served to this build): told when the initialisation ends.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
