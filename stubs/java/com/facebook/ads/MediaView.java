// Stand-in for the Facebook Audience Network SDK: no ad network can be reached, so no ad is ever filled.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad; the SDK's view shows its media.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
