// Stand-in for the Facebook Audience Network SDK: no ad network can be reached, so no ad is ever filled.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    /**
     * Ignores the ad; the SDK's view shows the ad's AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd ad) {
        super(context);
    }
}
