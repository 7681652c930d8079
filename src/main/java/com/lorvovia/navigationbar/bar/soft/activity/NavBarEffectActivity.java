/*
 * Shows a list filled by EffectAdapter with a banner ad and, when ads are enabled, a more-apps
 * button tied to an interstitial from MainApplication. loadInterstitialAd attaches a listener that
 * reveals the button once an interstitial loads, or reveals it at once when showInterstitialAd()
 * returns false. Pressing the button plays a blast animation and, when showInterstitialAd()
 * returns true, swaps in a second listener that hides the views and resets canShowAd. canShowAd is
 * static, so every instance shares it, and it keeps onResume from reattaching the first listener
 * while a press is being handled.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.picker.EffectAdapter;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

public class NavBarEffectActivity extends AppCompatActivity implements View.OnClickListener {

    private AdView bannerAd;
    private RecyclerView effectList;
    private ImageView moreAppButton;
    private ImageView blastView;
    /**
     * Static gate shared by all instances: false from a button press, or from a load seen by the
     * press listener, until dismissal, an error or the no-ad branch sets it back; onResume reloads
     * only while it is true.
     */
    public static Boolean canShowAd = true;

    /**
     * Looks up the views and registers this activity as click listener for the back and more-apps
     * buttons; blastView gets no listener.
     */
    private void initViews() {
        ImageView backView = findViewById(R.id.iv_back);
        effectList = findViewById(R.id.effect_rcv_effectview);

        moreAppButton = findViewById(R.id.iv_moreapp);
        blastView = findViewById(R.id.iv_blast);

        backView.setOnClickListener(this);
        moreAppButton.setOnClickListener(this);
    }

    /**
     * The adapter gets this activity as context, while the layout manager uses the application
     * context with its default vertical orientation.
     */
    private void setupRecycler() {
        EffectAdapter effectAdapter = new EffectAdapter(NavBarEffectActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        effectList.setLayoutManager(linearLayoutManager);
        effectList.setAdapter(effectAdapter);
    }

    /**
     * A listener is attached only when showInterstitialAd() returns true: a load shows the button,
     * and an error hides it and calls this method again, which attaches a fresh listener. When it
     * returns false the button is shown straight away. Any exception is printed and otherwise
     * ignored.
     */
    private void loadInterstitialAd() {
        try {
            if (MainApplication.getInstance().showInterstitialAd()) {

                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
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
                moreAppButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Back finishes the activity. The more-apps button hides itself, starts the animation in
     * blastView's background, which must be an AnimationDrawable or the cast throws, and sets
     * canShowAd false before the interstitial step.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view == moreAppButton) {
            canShowAd = false;
            moreAppButton.setVisibility(View.GONE);
            blastView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) blastView.getBackground()).start();
            if (MainApplication.getInstance().showInterstitialAd()) {

                // This replaces the listener set by loadInterstitialAd. Dismissal and an error set
                // canShowAd back to true; dismissal also attaches the button listener again.
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("TAG", "--> onInterstitialDisplayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        blastView.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);

                        canShowAd = true;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        blastView.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);
                        canShowAd = true;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.e("TAG", "--> onAdLoaded");
                        // A load seen by this listener also blocks onResume reloads and hides both
                        // views until dismissal or an error sets canShowAd back to true.
                        canShowAd = false;
                        blastView.setVisibility(View.GONE);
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
                // With no interstitial the blast view and the button are hidden right away, and
                // canShowAd returns to true so the next resume may load again.
                Log.e("else", "else");
                blastView.setVisibility(View.GONE);
                moreAppButton.setVisibility(View.GONE);
                canShowAd = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_bar_effect);
        initViews();
        setupRecycler();

        this.bannerAd = new AdView(this, this.getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);
        // Request an ad
        bannerAd.loadAd();

        // The button starts hidden with the filling animation as its background; it becomes
        // visible only through loadInterstitialAd.
        if (DialogHelper.areAdsEnabled(this)) {
            moreAppButton.setVisibility(View.GONE);
            moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
            ((AnimationDrawable) moreAppButton.getBackground()).start();
            loadInterstitialAd();
        }
    }


    /**
     * Releases the banner view created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relaunch the app when the check fails
        if (!LicenseChecker.isValid(this)) {
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        } else {
            // With ads enabled the loading listener is reattached only while canShowAd is true;
            // with ads disabled the button is kept hidden.
            if (DialogHelper.areAdsEnabled(this)) {
                if (canShowAd) {
                    loadInterstitialAd();
                }
            } else {
                moreAppButton.setVisibility(View.GONE);
            }
        }
    }
}
