/*
 * Stand-in for Google Mobile Ads (not served to this build): the status of an initialisation that
 * reached no ad network.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
