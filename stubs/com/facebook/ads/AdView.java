// Stand-in for the Facebook Audience Network SDK's AdView: an empty banner view that never loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No ad service is reachable: nothing is requested and no listener is called. */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
