/*
 * Lets the user pick a button color from the same al_color string array, in a four-column grid
 * through ColorSelectAdapter. It reuses the activity_bg_preference layout, with the title set to
 * Button Color and a banner ad. A tap parses the chosen string and stores it in the app
 * SharedPreferences under colorBtn and in PrefsHelper under buttonColorNameKey. It also updates
 * the static preview panel of Button_Color_Preference and sends an accessibility announcement. The
 * more-app button follows MainApplication's shared interstitial: loadInterstitialAd reveals it on
 * load, a tap replaces it with a blast animation, and this class's own static shouldShowAd stops
 * onResume re-arming it meanwhile. onResume first checks LicenseChecker and starts the app's
 * launch activity when that fails.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;
import com.lorvovia.navigationbar.bar.soft.picker.ColorSelectAdapter;
import com.lorvovia.navigationbar.bar.soft.preference.Button_Color_Preference;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

public class ButtonColorActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Strings from R.array.al_color, indexed by the position ColorSelectAdapter passes to the
     * listener. Every entry must parse with Color.parseColor, or a tap throws
     * IllegalArgumentException.
     */
    public String[] colors;
    /**
     * Static and separate from the flag in BGColorActivity. It is false from a more-app tap until
     * the interstitial is dismissed or fails, or at once when none is shown; onResume re-attaches
     * the button-revealing listener only while it is true.
     */
    public static Boolean shouldShowAd = true;
    private ImageView backButton;
    private ImageView moreAppButton;
    private ImageView blastButton;
    private TextView titleView;
    private AdView adView;
    /**
     * The private SharedPreferences file named app, opened by initPreferences in onCreate before
     * the adapter listener is set, so it is ready for the first tap.
     */
    SharedPreferences preferences;
    private RecyclerView colorRecycler;

    /**
     * When showInterstitialAd() is true, sets a listener on MainApplication's shared
     * interstitialAd that shows the more-app button once the ad loads and hides it on error.
     * Otherwise it shows the button immediately. Exceptions while setting this up are printed and
     * leave the button's visibility unchanged.
     */
    private void loadInterstitialAd() {
        try {
            if (MainApplication.getInstance().showInterstitialAd()) {
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.e("TAG", "--> onInterstitialDisplayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        moreAppButton.setVisibility(View.GONE);
                        // Sets a new listener of the same kind again; the button stays hidden
                        // until some later onAdLoaded.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.e("TAG", "--> onAdLoaded");
                        moreAppButton.setVisibility(View.VISIBLE);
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
                });
            } else {
                // No interstitial to show, so the button is revealed at once and its tap takes the
                // else branch in onClick.
                moreAppButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPreferences() {
        preferences = getApplicationContext().getSharedPreferences("app", MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        // Matched by reference against the views found in onCreate. The back arrow just finishes
        // this screen.
        if (v == backButton)
            finish();
        else if (v == moreAppButton){
            // Set before anything else, so a resume during this tap's wait skips
            // loadInterstitialAd and does not reveal the button again.
            shouldShowAd = false;
            moreAppButton.setVisibility(View.GONE);
            blastButton.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation = (AnimationDrawable) blastButton.getBackground();

            frameAnimation.start();

            // This only sets a listener, and every outcome hides the blast and the button.
            // Dismissal restores the flag and re-arms through loadInterstitialAd. An error
            // restores the flag without re-arming. A load leaves the flag false.
            if (MainApplication.getInstance().showInterstitialAd()) {
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.e("TAG", "--> onInterstitialDisplayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        blastButton.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);
                        shouldShowAd = true;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        blastButton.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);
                        shouldShowAd = true;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.e("TAG", "--> onAdLoaded");
                        shouldShowAd = false;
                        blastButton.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);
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
                });
            } else {
                Log.e("else", "else");
                // Without an interstitial, the blast stops at once and the flag is restored, so
                // the next onResume calls loadInterstitialAd again.
                blastButton.setVisibility(View.GONE);
                moreAppButton.setVisibility(View.GONE);
                shouldShowAd = true;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_preference);

        // The banner is built in code from the unit id in resources and added to fl_adplaceholder;
        // onDestroy destroys it.
        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        adContainer.addView(adView);
        adView.loadAd();

        backButton = findViewById(R.id.iv_back);
        moreAppButton = findViewById(R.id.iv_moreapp);
        blastButton = findViewById(R.id.iv_blast);

        // With ads on, the button starts hidden while its frame animation runs, ready to be shown
        // by onAdLoaded. The cast requires animation_list_filling to inflate as an
        // AnimationDrawable.
        if (DialogHelper.areAdsEnabled(ButtonColorActivity.this)) {

            moreAppButton.setVisibility(View.GONE);

            moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppButton.getBackground();

            frameAnimation.start();
            loadInterstitialAd();
        }

        titleView = findViewById(R.id.tv_title);
        titleView.setText("Button Color");
        // Set regardless of the ads check; when ads are off, onResume hides the more-app button.
        moreAppButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        colors = getApplicationContext().getResources().getStringArray(R.array.al_color);
        colorRecycler = findViewById(R.id.rv_color_view);
        // Four swatches per row, so 10 entries would give rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        colorRecycler.setLayoutManager(layoutManager);

        initPreferences();

        ColorSelectAdapter adapter = new ColorSelectAdapter(this, colors);
        colorRecycler.setAdapter(adapter);
        adapter.setOnColorClickListener(new ColorSelectAdapter.ColorSelectClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                if (view != null) {
                    // Announces the key and the parsed color as a signed decimal int, for example
                    // colorBtn,-65536 for #FF0000, which parses to 0xFFFF0000.
                    view.setContentDescription(
                        "colorBtn,"
                        + Color.parseColor(colors[position])
                    );
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }

                // The parsed value is written to the app preferences under colorBtn, then shown in
                // Button_Color_Preference's static previewColorPanel and stored through
                // PrefsHelper. previewColorPanel must already be set outside this class when a tap
                // arrives.
                preferences.edit().putInt("colorBtn", Color.parseColor(colors[position])).apply();


                Button_Color_Preference.previewColorPanel.setColor(Color.parseColor(colors[position]));
                PrefsHelper.putInt(ButtonColorActivity.this, PrefsHelper.buttonColorNameKey, Color.parseColor(colors[position]));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner created in onCreate.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a failed check, the app's launch intent is started with FLAG_ACTIVITY_CLEAR_TOP, and
        // this screen stays open underneath the new one.
        if (!LicenseChecker.isValid(ButtonColorActivity.this)) {
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        } else {
            // Re-arms the button whenever shouldShowAd is true, including the resume that follows
            // onCreate. With ads off, the button is hidden.
            if (DialogHelper.areAdsEnabled(ButtonColorActivity.this)) {
                if (shouldShowAd)
                    loadInterstitialAd();
            } else {
                moreAppButton.setVisibility(View.GONE);
            }
        }
    }
}
