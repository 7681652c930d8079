/*
 * Shows a banner and a button whose visibility follows the app-wide interstitial's callbacks, then
 * either forwards to MainActivity or shows an accessibility setup fragment. onCreate picks the
 * route: if LicenseChecker.isValid passes, it starts MainActivity and finishes; otherwise it
 * places AccessibilityFragment in flPreference. Ad retries are coordinated through the static
 * shouldShowAd flag. onResume calls showInterstitialAd only while the flag is true, and the
 * button's click handler clears it during its blast animation. When DialogHelper.areAdsEnabled is
 * false, the button is kept hidden.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;
import com.lorvovia.navigationbar.bar.soft.fragment.AccessibilityFragment;
import com.lorvovia.navigationbar.bar.soft.util2.ShowFrequency;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

public class WelcomeActivity extends AppCompatActivity implements OnClickListener
{
    /**
     * Static, so the value is shared by every instance in the process. onResume retries the
     * interstitial only while it is true. onClick clears it during the blast animation, and
     * dismissal, an error or no ad to show sets it back.
     */
    public static Boolean shouldShowAd = true;

    /**
     * Guards the fragment transaction in onCreate so that this instance places the fragment only
     * once.
     */
    public boolean fragmentShown = false;
    private ImageView backButton, moreAppButton, blastView;

    String tag = "WelcomeActivity";

    private AdView adView;

    /**
     * Asks MainApplication to show its interstitial. If that returns true, a listener is attached:
     * it shows moreAppButton when an ad loads, and on error it hides the button and calls this
     * method again. If it returns false, the button is shown at once. Any exception is caught and
     * printed.
     */
    private void showInterstitialAd() {
        try {
            if (MainApplication.getInstance().showInterstitialAd()) {
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("TAG", "--> onInterstitialDisplayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        moreAppButton.setVisibility(GONE);
                        showInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("TAG", "--> onAdLoaded");
                        moreAppButton.setVisibility(VISIBLE);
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
            } else moreAppButton.setVisibility(VISIBLE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view)
    {
        // Clicks from both image buttons arrive here and are told apart by reference.
        if (view == backButton)
            finish();
        else if (view == moreAppButton)
        {
            // The flag is cleared before the ad call, so a resume while the animation runs does
            // not start another interstitial. blastView's background must be an AnimationDrawable,
            // or the cast below throws.
            shouldShowAd = false;
            moreAppButton.setVisibility(GONE);
            blastView.setVisibility(View.VISIBLE);
            AnimationDrawable blastAnimation = (AnimationDrawable) blastView.getBackground();
            blastAnimation.start();
            if (MainApplication.getInstance().showInterstitialAd())
            {
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("TAG", "--> onInterstitialDisplayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // After the ad closes, both views are hidden, the flag is restored and
                        // showInterstitialAd runs again, which can reveal the button once another
                        // ad loads.
                        blastView.setVisibility(GONE);
                        moreAppButton.setVisibility(GONE);
                        shouldShowAd = true;
                        showInterstitialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        blastView.setVisibility(GONE);
                        moreAppButton.setVisibility(GONE);
                        shouldShowAd = true;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("TAG", "--> onAdLoaded");
                        // A newly loaded ad keeps the flag false and hides both views. Only
                        // dismissal or an error restore the flag.
                        shouldShowAd = false;
                        blastView.setVisibility(GONE);
                        moreAppButton.setVisibility(GONE);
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
                // No ad was shown, so the animation view is hidden and the flag is reset at once,
                // which lets the next onResume try again.
                blastView.setVisibility(GONE);
                moreAppButton.setVisibility(GONE);
                shouldShowAd = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_welcome);

        Log.e(this.tag + "-->", "onCreate");

        this.backButton = findViewById(R.id.iv_back);
        this.moreAppButton = findViewById(R.id.iv_more_app);
        this.blastView = findViewById(R.id.iv_blast);

        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // With ads enabled, the button starts hidden with the filling animation as its background,
        // and showInterstitialAd decides whether it becomes visible.
        if (DialogHelper.areAdsEnabled(this)) {
            moreAppButton.setVisibility(GONE);
            moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable blastAnimation = (AnimationDrawable) moreAppButton.getBackground();
            blastAnimation.start();
            showInterstitialAd();
        }


        this.moreAppButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        getWindowManager().getDefaultDisplay().getHeight();

        // A valid license skips the fragment: MainActivity is started with the just_enable and
        // WelcomeScreen extras, this activity finishes, and the return keeps the rest of onCreate
        // from running.
        if (LicenseChecker.isValid(this)) {
            Log.e(tag, "AccessibilityClass");
            Intent intent;
            // Both branches open MainActivity with the same extras; only the else branch adds
            // FLAG_ACTIVITY_NO_ANIMATION.
            if (ShowFrequency.shouldShow(PreferenceManager.getDefaultSharedPreferences(this), -1, -1)) {
                Log.e("WellcomeActivity", "iF");

                intent = new Intent(this, MainActivity.class);
                intent.putExtra("WelcomeScreen", "fromWelcome");
                intent.putExtra("just_enable", false);
            }
            else {
                Log.e("WellcomeActivity", "Else");
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("just_enable", false);
                intent.putExtra("WelcomeScreen", "fromWelcome");
            }
            startActivity(intent);
            finish();
            return;
        }
        // On a fresh instance the flag is false, so the fragment is placed in flPreference and
        // onCreate returns.
        if (!this.fragmentShown) {
            this.fragmentShown = true;
            Log.e("WellcomeActivity", "Fragment");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flPreference, new AccessibilityFragment());
            transaction.commit();
            return;
        }
        finish();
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
    protected void onResume()
    {
        super.onResume();
        // onResume also runs right after onCreate, so with ads enabled and the flag true,
        // showInterstitialAd is called from both. With ads disabled, the button is hidden on every
        // resume.
        if(DialogHelper.areAdsEnabled(this)) {
            if (shouldShowAd)
                showInterstitialAd();
        }
        else
        {
            moreAppButton.setVisibility(GONE);
        }
    }
}
