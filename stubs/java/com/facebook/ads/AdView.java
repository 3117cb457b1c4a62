// Stand-in for the Facebook Audience Network SDK: no ad network can be reached, so no ad is ever filled.
// loadAd reports an error to the listener, as the SDK does when no ad can be had.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    /**
     * Ignores placement and size, which the SDK's AdView uses to request a banner.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }
}
