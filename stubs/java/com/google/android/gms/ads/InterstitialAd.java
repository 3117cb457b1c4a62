// Stand-in for the Google Mobile Ads SDK: no ad network can be reached, so no ad is ever loaded.
// Nothing loads, so isLoaded stays false and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Every method here ignores its arguments, which the real SDK uses to request and show ads.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
