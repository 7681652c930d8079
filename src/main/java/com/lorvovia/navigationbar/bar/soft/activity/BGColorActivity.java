/*
 * Lets the user pick a background color from the string array al_color, shown as a four-column
 * grid through ColorAdapter with a banner ad. Tapping a swatch parses its color string and writes
 * the value to three places: the app SharedPreferences under colorBg, PrefsHelper under
 * bgColorNameKey, and the static preview panel of Background_Color_Preference. The tap is also
 * announced through accessibility. An animated more-app button follows the interstitial held by
 * MainApplication: loadInterstitialAd shows it once the ad loads, and a tap hides it behind a
 * blast animation. The static shouldShowAd flag stops onResume from re-arming the button while
 * that tap's listener is pending. onResume also checks LicenseChecker and starts the app's launch
 * activity when the check fails.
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
import com.lorvovia.navigationbar.bar.soft.picker.ColorAdapter;
import com.lorvovia.navigationbar.bar.soft.preference.Background_Color_Preference;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

public class BGColorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Color strings from R.array.al_color, indexed by the adapter position the click listener
     * receives. Each entry must be a form Color.parseColor accepts, such as #RRGGBB, or a tap
     * throws IllegalArgumentException.
     */
    public String[] colors;
    /**
     * Static, so it outlives any one instance of this screen; ButtonColorActivity keeps its own
     * flag. It is false from a more-app tap until the interstitial is dismissed or fails, or at
     * once when none is shown, and while false onResume does not re-attach the button-revealing
     * listener.
     */
    public static Boolean shouldShowAd = true;
    private ImageView backButton;
    private ImageView moreAppButton;
    private ImageView blastButton;
    private TextView titleView;
    private AdView adView;
    /**
     * The private SharedPreferences file named app, opened in initPreferences. The swatch listener
     * writes colorBg to it, so initPreferences must run before any tap.
     */
    SharedPreferences preferences;
    private RecyclerView colorRecycler;

    /**
     * When showInterstitialAd() is true, sets a listener on MainApplication's shared
     * interstitialAd that reveals the more-app button on load and hides it on error. Otherwise it
     * reveals the button at once. It is called from onCreate and again from onResume, so on a
     * first start it runs twice.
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
                        // Retries by setting a fresh listener of the same kind. The button stays
                        // hidden until a later onAdLoaded.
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
                // With no interstitial to show, the button is revealed at once, and a tap then
                // takes the else branch in onClick.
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
        // Views are matched by reference to the fields found in onCreate. The back arrow only
        // finishes this screen.
        if (v == backButton)
            finish();
        else if (v == moreAppButton) {
            // Cleared first so that a resume while this tap's listener is pending skips
            // loadInterstitialAd, which would set a listener that reveals the button again.
            shouldShowAd = false;
            moreAppButton.setVisibility(View.GONE);
            blastButton.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation = (AnimationDrawable) blastButton.getBackground();

            frameAnimation.start();

            // Only sets a listener here, and every outcome hides both views. Dismissal restores
            // the flag and calls loadInterstitialAd to re-arm the button. An error restores the
            // flag without re-arming. A load keeps the flag false.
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
                // With no interstitial, the blast ends at once and the flag is restored, so the
                // next onResume re-arms the button through loadInterstitialAd.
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

        // The banner is built in code from the unit id in resources and placed in
        // fl_adplaceholder; onDestroy releases it.
        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        adContainer.addView(adView);
        adView.loadAd();

        backButton = findViewById(R.id.iv_back);
        moreAppButton = findViewById(R.id.iv_moreapp);
        blastButton = findViewById(R.id.iv_blast);

        // With ads on, the button starts hidden with its frame animation already running, so
        // onAdLoaded only has to make it visible. The cast needs animation_list_filling to inflate
        // as an AnimationDrawable.
        if (DialogHelper.areAdsEnabled(BGColorActivity.this)) {
            Log.e("BGColorActivity", "onCreate: show ");

            moreAppButton.setVisibility(View.GONE);

            moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppButton.getBackground();

            frameAnimation.start();
            loadInterstitialAd();
        }
        // Click listeners are set whether or not ads are enabled; with ads off, onResume hides the
        // more-app button.
        moreAppButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("Background Color");

        colors = getApplicationContext().getResources().getStringArray(R.array.al_color);
        colorRecycler = findViewById(R.id.rv_color_view);
        // Four columns, so 10 entries would lay out as rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        colorRecycler.setLayoutManager(layoutManager);

        // Runs before the adapter and its listener exist, so preferences is set by the time any
        // swatch can be tapped.
        initPreferences();

        ColorAdapter adapter = new ColorAdapter(this, colors);
        colorRecycler.setAdapter(adapter);
        adapter.setOnColorClickListener(new ColorAdapter.ColorClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                if (view != null) {
                    // The description is the key followed by the parsed color as a signed decimal
                    // int. For example, #FF0000 parses to 0xFFFF0000 and gives colorBg,-65536. An
                    // announcement accessibility event is then sent from the tapped view.
                    view.setContentDescription(
                            "colorBg,"
                                    + Color.parseColor(colors[position])
                    );
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }

                if (colors != null) {
                    // The same parsed value goes to the app preferences, to the static
                    // previewPanel of Background_Color_Preference, and to PrefsHelper.
                    // previewPanel is set outside this class and must be non-null when a swatch is
                    // tapped.
                    preferences.edit().putInt("colorBg", Color.parseColor(colors[position])).apply();

                    Background_Color_Preference.previewPanel.setColor(Color.parseColor(colors[position]));
                    PrefsHelper.putInt(BGColorActivity.this, PrefsHelper.bgColorNameKey, Color.parseColor(colors[position]));
                }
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
        // On a failed check, the app's launch intent is started with FLAG_ACTIVITY_CLEAR_TOP,
        // which clears the activities above that one if it is already in the task. This screen
        // does not finish itself here.
        if (!LicenseChecker.isValid(BGColorActivity.this)) {
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        } else {
            // Re-arms the button on every resume while shouldShowAd is true, including the resume
            // right after onCreate. With ads off, the button is hidden instead.
            if (DialogHelper.areAdsEnabled(BGColorActivity.this)) {
                if (shouldShowAd)
                    loadInterstitialAd();
            } else {
                moreAppButton.setVisibility(View.GONE);
            }
        }
    }
}
