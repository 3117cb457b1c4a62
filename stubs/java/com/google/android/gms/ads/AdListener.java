// Stand-in for the Google Mobile Ads SDK: no ad network can be reached, so no ad is ever loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
