/*
 * Shows a background colour in a preview panel and opens BGColorActivity when its row is tapped,
 * possibly after an interstitial ad. On bind, a non-zero colour stored by PrefsHelper under
 * bgColorNameKey is copied into "colorBg" in the "app" preferences and shown. Otherwise the panel
 * shows the resource colour. When an ad is shown, the colour screen opens from the ad's dismiss or
 * error callback, and dismissal also starts loading a replacement ad. MainActivity.activity must
 * be set before binding or tapping.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.BGColorActivity;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.jrummyapps.android.colorpicker.ColorPanelView;

public class Background_Color_Preference extends Preference {
    /**
     * Static, so each bind replaces it with the panel from the most recently bound view.
     */
    public static ColorPanelView previewPanel;
    SharedPreferences prefs;

    public Background_Color_Preference(Context context) {
        super(context);
    }

    public Background_Color_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPrefs(attrs);
    }

    private void initPrefs(AttributeSet attrs) {
        prefs = getContext().getSharedPreferences("app",
                Context.MODE_PRIVATE);
    }

    public Background_Color_Preference(Context context, AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Background_Color_Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        LinearLayout llBg = (LinearLayout) holder.findViewById(R.id.ll_bg);
        previewPanel = (ColorPanelView) holder.findViewById(R.id.cpv_preference_preview_color_panel);

        // Zero counts as no stored colour, so a colour whose int value is 0 takes the else branch.
        if (PrefsHelper.getInt(MainActivity.activity, PrefsHelper.bgColorNameKey) != 0) {
            prefs.edit().putInt("colorBg", PrefsHelper.getInt(MainActivity.activity, PrefsHelper.bgColorNameKey)).apply();
            previewPanel.setColor(PrefsHelper.getInt(MainActivity.activity, PrefsHelper.bgColorNameKey));

        } else {
            prefs.getInt("colorBg", Color.argb(85, 0, 0, 0));
            // Without a stored colour, the panel shows color_background from the app resources.
            previewPanel.setColor(MainActivity.activity.getResources().getColor(R.color.color_background));
        }

        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When showInterstitialAd returns true, the colour screen opens from the ad
                // callbacks below. When it returns false, the screen opens at once.
                if (MainApplication.getInstance().showInterstitialAd())
                    MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("TAG", "--> onInterstitialDisplayed");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // The replacement ad load starts before the colour screen opens.
                            loadInterstitialAd();
                            openBgColorActivity();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // An ad error also opens the colour screen, so the tap still leads
                            // there.
                            openBgColorActivity();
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
                else {
                    openBgColorActivity();
                }

            }
        });
    }

    /**
     * Reloads only when the current ad is not loaded. It clears the old listener, drops the
     * instance and asks MainApplication for a new one. It then attaches a listener that repeats
     * this on dismissal or error. MainApplication.loadInterstitialAd must assign interstitialAd
     * before returning, since the next statement uses it.
     */
    private void loadInterstitialAd() {
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    loadInterstitialAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // An error runs this method again, which starts another load while the ad is
                    // not loaded.
                    loadInterstitialAd();
                }
            });
        }
    }

    private void openBgColorActivity() {
        //intent to open background color
        Intent intent = new Intent(MainActivity.activity, BGColorActivity.class);
        MainActivity.activity.startActivity(intent);
    }
}
