/*
 * Shows a photo album screen. onCreate puts a banner ad in R.id.fl_adplaceholder and records the
 * screen size in AppUtils. Only when AppUtils.restartIfNeeded returns true does it load
 * AlbumFragment and, if DialogHelper.areAdsEnabled, set up an animated button for the interstitial
 * held by MainApplication. The intent extra "start" (default true) goes into static returnToMain
 * and decides whether leaving starts MainActivity. loadInterstitialAd and onClick take turns
 * registering listeners on that shared interstitial, and dismissing a shown ad leads back to
 * loadInterstitialAd.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.fragment.AlbumFragment;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.share.UrlRotator;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it keeps the value from the most recent setupFragment across instances; it is
     * true until one runs.
     */
    public static Boolean returnToMain = true;
    private ImageView moreAppView, blastView;
    /**
     * Set only in initViews, so it stays null when AppUtils.restartIfNeeded is false.
     */
    public static GalleryActivity instance = null;
    private AdView adView;
    private Activity activity;
    private Boolean adDismissed = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);

        activity = this;
        FirebaseAnalytics.getInstance(activity);
        // The banner is created and loaded before the restartIfNeeded check, so it is set up even
        // when the rest of setup is skipped.
        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        adContainer.addView(adView);
        adView.loadAd();

        // Also runs ahead of the check, so AppUtils.screenWidth and screenHeight are set on every
        // creation.
        configureDisplaySize();

        if (AppUtils.restartIfNeeded(this)) {
            setupReserved();
            initViews();
            setupFragment();
            if (DialogHelper.areAdsEnabled(activity)) {
                setupMoreApp();
            }
        }
    }

    private void initViews() {
        instance = this;
    }

    private void setupFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields true, so an intent without "start" returns to MainActivity
            // when the screen is left.
            returnToMain = intent.getBooleanExtra("start", true);
        }
        Log.e("PhotoFragment", "Gallery Activity: ");
        showFragment(AlbumFragment.newInstance());
    }

    private void setupMoreApp() {
        moreAppView = findViewById(R.id.iv_more_app);
        blastView = findViewById(R.id.iv_blast);
        // The button starts hidden. loadInterstitialAd shows it at once, and a loaded
        // interstitial also gets the listener that hides it on an error.
        moreAppView.setVisibility(View.GONE);
        moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
        // The cast holds only while animation_list_filling is an animation-list drawable; the
        // frames start now but stay unseen until the button is made visible.
        AnimationDrawable frameAnimation = (AnimationDrawable) moreAppView.getBackground();
        frameAnimation.start();
        moreAppView.setOnClickListener(this);
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        try {
            // Both branches show the button. A listener is attached only when an ad is already
            // loaded; its onError hides the button and calls this method again, which shows it
            // once more through either branch.
            if (MainApplication.getInstance().isInterstitialAdLoaded()) {
                moreAppView.setVisibility(View.VISIBLE);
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
                        moreAppView.setVisibility(View.GONE);
                        loadInterstitialAd();

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("TAG", "--> onAdLoaded");
                        moreAppView.setVisibility(View.VISIBLE);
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
                moreAppView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.simpleFrameLayout, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupReserved() {

    }

    private void configureDisplaySize() {
        // getSize fills the Point with the display width and height in pixels.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppUtils.screenWidth = size.x;
        AppUtils.screenHeight = size.y;

    }

    public static GalleryActivity getInstance() {

        // Null until initViews has run in some instance.
        return instance;
    }

    public void initShareIntent(View view) {

        // Its public (View) signature is the shape that a layout onClick attribute calls.
        UrlRotator.openNext(this);
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity first. AppUtils.albumPhotoPaths is cleared in both branches.
        super.onBackPressed();
        if (returnToMain) {
            // Starts MainActivity without CLEAR_TOP, unlike onCloseFace.
            Intent i = new Intent(this, MainActivity.class);
            AppUtils.albumPhotoPaths.clear();
            startActivity(i);
        } else {
            AppUtils.albumPhotoPaths.clear();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more_app:

                moreAppView.setVisibility(View.GONE);
                blastView.setVisibility(View.VISIBLE);
                // The cast requires iv_blast to have an animation-list background set in the
                // layout; moreAppView gets its background in setupMoreApp instead.
                AnimationDrawable frameAnimation = (AnimationDrawable) blastView.getBackground();
                frameAnimation.start();


                // When a loaded ad is shown, the blast animation stays visible until one of these
                // callbacks hides it.
                if (MainApplication.getInstance().showInterstitialAd()) {
                    // Registers a new listener on the shared interstitial. onInterstitialDismissed
                    // then calls loadInterstitialAd, which shows the button again and may register
                    // its own listener.
                    MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial displayed callback
                            Log.e("TAG", "--> onInterstitialDisplayed");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            blastView.setVisibility(View.GONE);
                            moreAppView.setVisibility(View.GONE);
                            adDismissed = true;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            blastView.setVisibility(View.GONE);
                            moreAppView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
                            adDismissed = false;
                            blastView.setVisibility(View.GONE);
                            moreAppView.setVisibility(View.GONE);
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
                    // showInterstitialAd returned false, so no ad runs and both views are hidden
                    // at once. The button stays hidden until loadInterstitialAd runs again.
                    Log.e("else", "else");
                    blastView.setVisibility(View.GONE);
                    moreAppView.setVisibility(View.GONE);
                }

        }
    }

    /**
     * Unlike back, this does not clear AppUtils.albumPhotoPaths. CLEAR_TOP removes activities above
     * an existing MainActivity in the task.
     */
    public void onCloseFace(View v) {

        // When returnToMain is false only finish runs, so the user lands on whatever activity is
        // below this one.
        if (returnToMain) {
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls only ask the runtime for a collection; adView.destroy then releases the
        // banner created in onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        if (adView != null) {
            adView.destroy();
        }
    }
}
