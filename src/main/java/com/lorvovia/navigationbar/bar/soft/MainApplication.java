/*
 * Holds the app-wide interstitial ad and shows it. onCreate publishes the instance and starts the
 * ads SDK. Callers then run loadInterstitialAd before isInterstitialAdLoaded or
 * showInterstitialAd. The listener reloads after each dismissal or error, so the shared
 * interstitialAd field is replaced over time.
 */
package com.lorvovia.navigationbar.bar.soft;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MainApplication extends Application {

    public InterstitialAd interstitialAd;

    /**
     * Stays null until onCreate runs, so getInstance returns null before that.
     */
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Each call builds a new InterstitialAd, attaches a fresh listener and starts an asynchronous
     * load, replacing the previous field value. Exceptions are only printed.
     */
    public void loadInterstitialAd() {
        try {
            AdSettings.addTestDevice("78a4a974-3207-45cd-952e-4917eedc344e");
            interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter_placement));

// Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e("TAG", "--> onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback: load the next one
                    Log.e("TAG", "--> onInterstitialDismissed");
                    // Reloading after dismissal keeps a fresh ad loading for the next
                    // showInterstitialAd call.
                    loadInterstitialAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback: retry loading
                    Log.e("TAG", "onError --> " + adError.getErrorMessage());
                    // Retries at once with no delay or limit, and each retry replaces
                    // interstitialAd again.
                    loadInterstitialAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.e("TAG", "--> onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.e("TAG", "--> onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.e("TAG", "--> onLoggingImpression");
                }
            };

            interstitialAd.setAdListener(interstitialAdListener);

            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the secondary dex files are available before
        // onCreate touches other classes.
        MultiDex.install(this);
    }

    public boolean isInterstitialAdLoaded() {
        try {
            // The null check covers calls made before loadInterstitialAd has ever run.
            return interstitialAd != null && interstitialAd.isAdLoaded();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true only when a loaded ad was shown. A null field throws inside the try, so the
     * method returns false.
     */
    public boolean showInterstitialAd() {
        try {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // A builder with no detect options sets a VM policy with no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        instance = this;

        // Only the SDK is initialized here, and no ad is requested.
        AudienceNetworkAds.initialize(this);


    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
