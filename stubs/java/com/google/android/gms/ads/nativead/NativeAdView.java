/*
 * Stand-in for Google Mobile Ads (not served to this build): the frame of a native ad, holding the
 * views its parts are shown in.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headline, body, callToAction, icon, price, starRating, store, advertiser;
    private NativeAd ad;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() { return headline; }
    public void setHeadlineView(View view) { headline = view; }
    public View getBodyView() { return body; }
    public void setBodyView(View view) { body = view; }
    public View getCallToActionView() { return callToAction; }
    public void setCallToActionView(View view) { callToAction = view; }
    public View getIconView() { return icon; }
    public void setIconView(View view) { icon = view; }
    public View getPriceView() { return price; }
    public void setPriceView(View view) { price = view; }
    public View getStarRatingView() { return starRating; }
    public void setStarRatingView(View view) { starRating = view; }
    public View getStoreView() { return store; }
    public void setStoreView(View view) { store = view; }
    public View getAdvertiserView() { return advertiser; }
    public void setAdvertiserView(View view) { advertiser = view; }

    /**
     * Only keeps the ad here; the SDK's setNativeAd also ties the ad to this view so that its
     * clicks and impressions are tracked.
     */
    public void setNativeAd(NativeAd ad) {
        this.ad = ad;
    }
}
