/*
 * Shows the current navigation-button colour in a settings row and opens the button-colour screen
 * when the row is tapped, sometimes after an interstitial ad. Each bind reads the colour from
 * PrefsHelper, copies a non-zero value into the "app" preferences under "colorBtn", and paints the
 * preview panel with it. The tap path and reloadAd both work on the one interstitial ad held by
 * MainApplication, so each listener set here replaces the listener that ad had before.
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

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.ButtonColorActivity;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.jrummyapps.android.colorpicker.ColorPanelView;

public class Button_Color_Preference extends Preference {

    /**
     * Static, so the views from the latest bind can be reached without an instance; each bind
     * overwrites both fields.
     */
    public static ColorPanelView previewColorPanel;
    public static LinearLayout colorLayout;
    /**
     * Filled by loadPreferences, which the attribute-set constructor calls; it is the "app"
     * preferences file that receives the "colorBtn" copy in onBindViewHolder.
     */
    SharedPreferences prefs;

    public Button_Color_Preference(Context context) {
        super(context);
    }

    public Button_Color_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadPreferences(attrs);
    }

    public Button_Color_Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Button_Color_Preference(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Replaces the interstitial ad with a fresh one when the current one is not loaded
    private void reloadAd() {
        // While the ad is still loaded nothing changes. Otherwise the old listener is detached
        // before the field is cleared, and loadInterstitialAd has to assign a fresh instance,
        // because the call after it dereferences the field again.
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            // The new listener calls reloadAd again on dismissal or error, so a failed load leads
            // to another load attempt.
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

    private void openButtonColorActivity() {
        // Launches from the static MainActivity.activity rather than getContext(), so that
        // activity must be set when the row is tapped.
        Intent intent = new Intent(MainActivity.activity, ButtonColorActivity.class);
        MainActivity.activity.startActivity(intent);
    }

    private void loadPreferences(AttributeSet attrs) {
        prefs = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        previewColorPanel = (ColorPanelView) holder.findViewById(R.id.cpv_preference_preview_color_panel);
        colorLayout = (LinearLayout) holder.findViewById(R.id.cpv_my_lout);

        Log.e("TAG", "color =>" + PrefsHelper.getInt(MainActivity.activity, PrefsHelper.buttonColorNameKey));

        // A stored value of zero, which is also Color.TRANSPARENT, counts as unset. For example,
        // 0xFF0000FF is copied to "colorBtn" and shown as blue, while 0 writes nothing and leaves
        // the preview white.
        if (PrefsHelper.getInt(MainActivity.activity, PrefsHelper.buttonColorNameKey) != 0) {
            prefs.edit().putInt("colorBtn", PrefsHelper.getInt(MainActivity.activity, PrefsHelper.buttonColorNameKey)).apply();
            previewColorPanel.setColor(PrefsHelper.getInt(MainActivity.activity, PrefsHelper.buttonColorNameKey));
        } else {
            prefs.getInt("colorBtn", Color.WHITE);
            previewColorPanel.setColor(Color.WHITE);
        }


        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When showInterstitialAd returns true, the colour screen opens only after the ad
                // is dismissed or reports an error. Otherwise it opens at once, so every tap ends
                // on that screen.
                if (MainApplication.getInstance().showInterstitialAd()) {
                    MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("TAG", "--> onInterstitialDisplayed");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Runs before the screen opens, so a replacement ad is requested as
                            // soon as this one is dismissed.
                            reloadAd();
                            openButtonColorActivity();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            openButtonColorActivity();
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
                    openButtonColorActivity();
                }
            }
        });
    }

}
