// Stand-in for the Facebook Audience Network SDK: no ad network can be reached, so no ad is ever filled.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
