/*
 * Shows a full-screen page with four buttons and two ads: a banner added in onCreate, and a native
 * ad requested at the end of onCreate that is inflated into its container only when the load
 * callback reports the current request. The buttons open the welcome screen, a policy web page,
 * the app's store listing and a share chooser. Back first asks MainApplication to show its shared
 * interstitial; if that returns true, the activity finishes from the interstitial's dismiss or
 * error callback, otherwise it finishes at once. reloadInterstitialAd replaces the shared
 * interstitial when it has no loaded ad, and it runs again on dismiss or error.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class PolicyActivity extends AppCompatActivity {

    private AdView adView;
    Button startButton, policyButton, shareButton, rateButton;
    /**
     * Holds the current native ad request. onAdLoaded compares the callback's ad with it by
     * reference, so a callback from an earlier request is ignored.
     */
    private NativeAd nativeAd;
    /**
     * Both fields are set in showNativeAd; adLayout is the inflated fb_native_layout that holds
     * the views the ad is bound to.
     */
    private NativeAdLayout nativeAdContainer;
    private LinearLayout adLayout;

    /**
     * Called only from onAdLoaded, after the ad matches nativeAd. It inflates the ad layout, adds
     * the ad-choices view, copies the ad's text into the views and registers the title and
     * call-to-action button as clickable.
     */
    private void showNativeAd(NativeAd ad) {
        // Unregister the ad from any previously bound views
        ad.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater layoutInflater = LayoutInflater.from(PolicyActivity.this);
        // With attachToRoot false, inflate returns the LinearLayout itself, which is then added by
        // hand. Each call adds one more child to the container.
        adLayout = (LinearLayout) layoutInflater.inflate(R.layout.fb_native_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adLayout);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(PolicyActivity.this, ad, nativeAdContainer);
        // The container is cleared before the options view goes in at index 0, so repeated calls
        // leave only one options view there.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        // The text is still set on the next line.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the body,
        // social context and sponsored label are not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                adLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * Does nothing while the shared interstitial has an ad loaded. Otherwise it detaches the old
     * listener, drops the reference and calls loadInterstitialAd. The field is dereferenced right
     * after that call, so loadInterstitialAd must assign a new non-null interstitialAd.
     */
    private void reloadInterstitialAd() {
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // A dismissal or an error starts another reload. That reload again does
                    // nothing while an ad is loaded.
                    reloadInterstitialAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    reloadInterstitialAd();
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

    private void loadNativeAd() {

        // Each call creates a new request and overwrites the field, which is the reference that
        // onAdLoaded compares against.
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_id));

        // Set a listener to get notified on changes or when the native ad is clicked.
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad that is not the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
            }
        });

        // Request an ad to the Audience Network servers.
        nativeAd.loadAd();
    }

    /**
     * super is not called, so the activity closes only through finish. When the ad is shown, the
     * listener is replaced after the call returns. finish then runs on dismissal, after a reload,
     * or on error; the other callbacks only log, so the activity stays open until one of those two
     * arrives.
     */
    @Override
    public void onBackPressed() {
        if (MainApplication.getInstance().showInterstitialAd()) {
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "--> onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    reloadInterstitialAd();
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    finish();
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
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because window features must be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_policy);

        // The banner is created, added to banner_container and then loaded. onDestroy releases it.
        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        startButton = findViewById(R.id.start);
        policyButton = findViewById(R.id.policy);
        rateButton = findViewById(R.id.rate);
        shareButton = findViewById(R.id.share);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the welcome screen without finishing this one, so pressing back returns
                // here.
                startActivity(new Intent(PolicyActivity.this, WelcomeActivity.class));
            }
        });
        policyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If no app can open the page, a toast is shown instead of letting
                // ActivityNotFoundException escape.
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/2020/08/privacy-policy.html"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(PolicyActivity.this, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                    anfe.printStackTrace();
                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                try {
                    // Tries the store app's market scheme first. If no activity handles it, it
                    // opens the web listing for the same package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Builds a plain-text share with the app name as subject and a message
                    // followed by a store link, and shows it through a chooser.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String message = "Download this amazing " + getString(R.string.app_name) + " from Playstore, Please search in playstore or click below to download.\n\n";
                    share.putExtra(Intent.EXTRA_TEXT, message + "https://play.google.com/store/apps/details?id=com.lorvovia.navigationbar.bar.soft" + "\n\n");
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        // The native ad is requested last, after the layout is set, so showNativeAd can find its
        // containers when the load callback fires.
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner created in onCreate. The null check covers an activity destroyed
        // before the banner was created.
        if (adView != null) {
            adView.destroy();
        }
    }
}
