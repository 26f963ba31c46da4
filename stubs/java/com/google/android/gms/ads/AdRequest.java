/*
 * Stand-in for Google Mobile Ads (not served to this build): a request for an ad; it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
