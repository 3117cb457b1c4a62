// Stand-in for the Facebook Audience Network SDK: no ad network can be reached, so no ad is ever filled.
// loadAd reports an error to the listener, as the SDK does when no ad can be had.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    /**
     * Shows nothing; the SDK shows a loaded interstitial full screen.
     */
    public void show() {
    }
}
