/*
 * Replaces MainApplication's interstitialAd with an ad that reports itself loaded until its first
 * show. It counts shows and keeps the listener, so a test can fire its callbacks. install must run
 * once MainApplication exists, since the constructor uses getInstance.
 */
package com.lorvovia.navigationbar.bar.soft;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/** A loaded interstitial in MainApplication's place: loaded until shown; the test calls its listener back. */
public class LoadedAd extends InterstitialAd {
    public InterstitialAdListener listener;
    public int shown;

    private LoadedAd() {
        super(MainApplication.getInstance(), "test");
    }

    public static LoadedAd install() {
        LoadedAd ad = new LoadedAd();
        MainApplication.getInstance().interstitialAd = ad;
        return ad;
    }

    @Override
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isAdLoaded() {
        // After one show, any later check in the same test sees no ad ready.
        return shown == 0;
    }

    @Override
    public boolean show() {
        shown++;
        return true;
    }
}
