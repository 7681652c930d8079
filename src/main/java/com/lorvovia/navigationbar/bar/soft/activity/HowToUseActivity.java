/*
 * Shows a how-to screen with two images loaded by Glide, a one-time intro overlay, a back button
 * and an animated button that opens the interstitial held by MainApplication. The intro shows only
 * while PrefsHelper has no "ActivityPREF" key, and tapping it reveals the main layout. The ad
 * button's flow is gated by static shouldShowAd: onClick clears it while an ad flow runs, and
 * onResume calls loadInterstitialAd only while it is set, after first checking
 * LicenseChecker.isValid.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;
import com.lorvovia.navigationbar.bar.soft.share.DensityBucket;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class HowToUseActivity extends AppCompatActivity implements android.view.View.OnClickListener {

    private ImageView backButton,moreAppButton, blastButton;
    private RelativeLayout introLayout, mainLayout;
    /**
     * This is static, so instances share it. It goes false on a button tap or onAdLoaded and true
     * when the tap's ad flow ends (dismissal, an error, or no ad to show). onResume re-registers
     * the ad listener only while it is true.
     */
    public static Boolean shouldShowAd = true;



    private void setupIntroVisibility() {
        // The key is saved as soon as the intro is first shown, not when it is tapped, so leaving
        // before tapping still skips the intro the next time.
        if (PrefsHelper.hasKey(this, "ActivityPREF")) {
            introLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            introLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            PrefsHelper.saveBoolean(this, "ActivityPREF", true);
        }
    }

    private void loadInterstitialAd() {
        try {
            // Both branches show the button. Only a loaded ad gets a listener, whose onError hides
            // the button and retries this method.
            if (MainApplication.getInstance().isInterstitialAdLoaded()) {
                moreAppButton.setVisibility(View.VISIBLE);
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.e("TAG", "--> onInterstitialDisplayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        moreAppButton.setVisibility(View.GONE);
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("TAG", "--> onAdLoaded");
                        moreAppButton.setVisibility(View.VISIBLE);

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
                moreAppButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields set in onCreate, so onClick relies on
        // onCreate having looked them all up.
        if (v == backButton) {
            finish();
        } else if (v == moreAppButton) {
            // Cleared before the ad is shown, so an onResume during the tap's flow skips
            // loadInterstitialAd, whose listener would otherwise replace the one registered below.
            shouldShowAd = false;
            moreAppButton.setVisibility(View.GONE);
            blastButton.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation = (AnimationDrawable) blastButton.getBackground();
            // The cast needs blastButton's layout background to be an animation-list drawable.
            frameAnimation.start();

            // When no ad is shown, both views are hidden at once and the flag is set again so that
            // the next onResume can reload.
            if (MainApplication.getInstance().showInterstitialAd()) {
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.e("TAG", "--> onInterstitialDisplayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        blastButton.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);
                        shouldShowAd = true;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        blastButton.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);
                        shouldShowAd = true;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("TAG", "--> onAdLoaded");
                        shouldShowAd = false;
                        blastButton.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.GONE);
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
                Log.e("else", "else");
                blastButton.setVisibility(View.GONE);
                moreAppButton.setVisibility(View.GONE);
                shouldShowAd = true;
            }

        }
        else if(v == introLayout){
            introLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragment_how_to_use must contain every id looked up below; findViewById returns null
        // otherwise, and the later calls on these views would throw.
        setContentView(R.layout.fragment_how_to_use);

        final ImageView shownImage = findViewById(R.id.ivShow);
        backButton = findViewById(R.id.iv_back);
        moreAppButton = findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        introLayout = findViewById(R.id.introRelative);
        mainLayout = findViewById(R.id.mainRelative);

        Log.e("DeviceResolution", "onCreate: "+ DensityBucket.getDensityName());
        setupIntroVisibility();
        // With ads off, this block is skipped and the button keeps its layout visibility until
        // onResume hides it.
        if(DialogHelper.areAdsEnabled(this)) {
            moreAppButton.setVisibility(View.GONE);
            moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppButton.getBackground();
            frameAnimation.start();
            loadInterstitialAd();
        }
        moreAppButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        introLayout.setOnClickListener(this);

        // Glide loads img1 into ivHide and img2 into shownImage asynchronously, with the requests
        // tied to this activity's lifecycle.
        Glide.with(this).load(R.drawable.img1).into((ImageView) findViewById(R.id.ivHide));
        Glide.with(this).load(R.drawable.img2).into(shownImage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restart from the launcher activity when the check fails
        if (!LicenseChecker.isValid(HowToUseActivity.this)) {
            // CLEAR_TOP closes this activity only when an instance of the launch activity already
            // sits below it; finish is not called here.
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        else{
            // onResume follows onCreate. On the first show, with ads on and shouldShowAd true,
            // loadInterstitialAd therefore runs twice.
            if(DialogHelper.areAdsEnabled(this)) {
                if(shouldShowAd) {
                    loadInterstitialAd();
                }
            } else {
                // Ads are off, so the button is hidden here because onCreate left it untouched in
                // that case.
                moreAppButton.setVisibility(View.GONE);
            }
        }
    }
}
