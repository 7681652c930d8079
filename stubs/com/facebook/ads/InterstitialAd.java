// Stand-in for the Facebook Audience Network SDK's InterstitialAd: never loads an ad and never calls its listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Keeps the listener but calls it never: a callback would make the app's listeners reload in a loop. */
    public void loadAd() {
    }

    /**
     * Fixed false here; the SDK's returns true once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
