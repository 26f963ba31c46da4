/*
 * Stand-in for Firebase Analytics (it needs Google Play services on the device): the app only
 * names the type; no event is sent.
 */
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
}
