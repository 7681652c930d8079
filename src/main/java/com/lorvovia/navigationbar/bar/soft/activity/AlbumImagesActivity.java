/*
 * Shows the photo paths in AppUtils.albumPhotoPaths for one album as a grid, with the album name
 * from the launching intent as the title and a banner ad above or below it. When
 * DialogHelper.areAdsEnabled allows it, an animated more-app button is tied to the interstitial
 * held by MainApplication. loadInterstitialAd shows the button once that ad reports loaded. A tap
 * swaps the button for a blast animation and sets a listener that re-arms the button after
 * dismissal. Both the back arrow and the system back key open GalleryActivity and finish this
 * screen. onCreate must keep its order, because the album name feeds the grid and the views found
 * there feed the click handlers.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.picker.PhotoAdapter;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.share.UrlRotator;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Shows AppUtils.albumPhotoPaths in a three-column grid through PhotoAdapter, with a banner ad and
 * an animated more-app button tied to the interstitial held by MainApplication.
 */
public class AlbumImagesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate before the ads check below reads it. Because it is static and nothing in
     * this class clears it, it keeps pointing at the last screen created.
     */
    public static AlbumImagesActivity instance;
    private ImageView backButton;
    private AdView adView;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private PhotoAdapter adapter;
    private Boolean interstitialDismissed = true;
    private ImageView moreAppButton;
    private ImageView blastView;
    /**
     * Shown in the header and handed to PhotoAdapter. onCreate overwrites it from the extra
     * album_name only when AppUtils.restartIfNeeded returns true.
     */
    private String albumName = "";

    private void initMoreAppButton() {
        moreAppButton = findViewById(R.id.iv_more_app);
        blastView = findViewById(R.id.iv_blast);

        // The button starts hidden, and its frame animation starts while it is hidden, so the
        // animation is already running when onAdLoaded reveals it. The cast succeeds only if
        // animation_list_filling inflates as an AnimationDrawable; any other drawable throws
        // ClassCastException.
        moreAppButton.setVisibility(View.GONE);
        moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);

        AnimationDrawable frameAnimation = (AnimationDrawable) moreAppButton.getBackground();
        frameAnimation.start();
        moreAppButton.setOnClickListener(this);

        loadInterstitialAd();
    }

    /**
     * When MainApplication.showInterstitialAd() is true, sets a listener on MainApplication's
     * interstitialAd that reveals the more-app button on load and hides it on error. Otherwise it
     * reveals the button at once. Any exception thrown while setting this up is printed and leaves
     * the button's visibility as it was.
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
                        // Calls itself, which sets a fresh listener of the same kind on the shared
                        // ad. The button stays hidden until a later onAdLoaded.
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
                // With no interstitial to show, the button appears straight away, so a tap on it
                // takes the else branch in onClick.
                moreAppButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doNothing() {

    }

    /**
     * Three columns, so 10 paths lay out as rows of 3, 3, 3 and 1. albumName must already be read
     * from the intent, because both the adapter and the title take it here.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rcv_album_images);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PhotoAdapter(this, AppUtils.albumPhotoPaths, albumName);
        recyclerView.setAdapter(adapter);

        ((TextView) findViewById(R.id.tv_title)).setText(albumName);
        // Looked up here rather than in setBackListener, so setBackListener must run after this
        // method or backButton is still null.
        backButton = findViewById(R.id.iv_back);
    }

    private void setBackListener() {
        backButton.setOnClickListener(this);
    }

    /**
     * Hands off to UrlRotator.openNext with this activity. The public void (View) signature is the
     * form Android requires for a handler named in a layout's onClick attribute.
     */
    public void initShareIntent(View view) {
        UrlRotator.openNext(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, GalleryActivity is started explicitly with
        // GalleryActivity.returnToMain under the extra key start, and then this screen is
        // finished.
        Intent returnIntent = new Intent(getApplicationContext(), GalleryActivity.class);
        returnIntent.putExtra("start", GalleryActivity.returnToMain);
        startActivity(returnIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The back arrow goes through onBackPressed, so it leaves the same
        // way as the system back key.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_more_app:
                // The tap swaps the button for the blast animation. The blast view's background
                // must be an AnimationDrawable, or the cast throws.
                moreAppButton.setVisibility(View.GONE);
                blastView.setVisibility(View.VISIBLE);
                AnimationDrawable frameAnimation = (AnimationDrawable) blastView.getBackground();

                frameAnimation.start();

                // No ad is shown from here; only a new listener is set on the shared interstitial.
                // Every callback below ends the blast. Dismissal also calls loadInterstitialAd to
                // re-arm the button, while error and load only hide both views.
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
                            blastView.setVisibility(View.GONE);
                            moreAppButton.setVisibility(View.GONE);
                            interstitialDismissed = true;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            blastView.setVisibility(View.GONE);
                            moreAppButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                            Log.e("TAG", "--> onAdLoaded");
                            interstitialDismissed = false;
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
                    Log.e("else", "else");
                    // With no interstitial to show, the blast ends at once and the button stays
                    // hidden until loadInterstitialAd runs again.
                    blastView.setVisibility(View.GONE);
                    moreAppButton.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById, and instance must be set before
        // DialogHelper.areAdsEnabled(instance) reads it.
        setContentView(R.layout.activity_albumimages);
        this.instance = this;

        // The returned FirebaseAnalytics object is not kept, and no event is logged from this
        // class.
        FirebaseAnalytics.getInstance(this);

        // The banner is built in code from the unit id in resources and placed in
        // fl_adplaceholder; onDestroy releases it.
        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        adContainer.addView(adView);
        adView.loadAd();

        // The album name is read only when restartIfNeeded returns true. If the intent has no
        // extras, getExtras() returns null, the exception is caught, and albumName keeps its
        // initial value.
        if (AppUtils.restartIfNeeded(this)) {
            try {
                albumName = getIntent().getExtras().getString("album_name");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        doNothing();
        // Must come after albumName is set and before setBackListener, which uses the backButton
        // found in here.
        initRecyclerView();
        setBackListener();

        // With ads off, initMoreAppButton does not run, so moreAppButton and blastView stay null
        // and no ad listener is set.
        if (DialogHelper.areAdsEnabled(instance)) {
            initMoreAppButton();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner created in onCreate before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
