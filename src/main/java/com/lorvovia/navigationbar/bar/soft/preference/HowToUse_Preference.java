/*
 * Settings row that opens the how-to-use screen when its ll_use layout is tapped, sometimes after
 * an interstitial ad. Opening the screen and managing the ad both go through the single
 * interstitial ad field on MainApplication. reloadAd swaps in a new ad and its own retry listener,
 * while the tap path installs a listener that opens the screen once the ad is dismissed or fails.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.HowToUseActivity;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class HowToUse_Preference extends Preference {

    public HowToUse_Preference(Context context) {
        super(context);
    }

    public HowToUse_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HowToUse_Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HowToUse_Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Replaces the interstitial ad with a fresh one when the current one is not loaded
    private void reloadAd() {
        // An ad that is still loaded is kept as it is. Otherwise the old listener is removed
        // before the field is cleared, and loadInterstitialAd must assign a new instance, because
        // the following call dereferences the field.
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            // This listener only reacts to dismissal and errors, and both call reloadAd again, so
            // a failed load is followed by another attempt.
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    reloadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    reloadAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    private void openHowToUseActivity() {
        // Uses the static MainActivity.activity as the launching context, so that activity must be
        // set before any tap.
        Intent intent = new Intent(MainActivity.activity, HowToUseActivity.class);
        MainActivity.activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The row layout must contain a LinearLayout with id ll_use; a null lookup makes
        // setOnClickListener throw.
        LinearLayout buttonLayout = (LinearLayout) holder.findViewById(R.id.ll_use);
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from showInterstitialAd means the screen opens only from the ad
                // callbacks below. A false result opens it immediately, so every tap reaches the
                // screen either way.
                if (MainApplication.getInstance().showInterstitialAd()) {
                    MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("TAG", "--> onInterstitialDisplayed");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Requests a replacement ad before the screen opens, so a later tap
                            // can show an ad again.
                            reloadAd();
                            openHowToUseActivity();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            openHowToUseActivity();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.e("TAG", "--> onAdClicked");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            Log.e("TAG", "--> onLoggingImpression");
                        }
                    });
                } else {
                    openHowToUseActivity();
                }
            }
        });
    }

}
