/*
 * Decides at launch whether the ads-removal product is owned, stores that answer under the
 * is_ads_removed preference, then opens the next screen after a one-second delay. onCreate
 * prepares the window, the billing keys and the counters, then binds the billing service. The
 * connection callback runs checkAdsPurchased, which either trusts a stored true flag or asks the
 * service through queryOwnedPurchases, checking each purchase's SKU and RSA signature. Every path
 * through the query ends by posting openNextActivity on the handler. The lifecycle callbacks
 * cancel that post and set paused, so a later onResume navigates at once instead.
 */
package com.lorvovia.navigationbar.bar.soft;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.lorvovia.navigationbar.bar.soft.activity.PolicyActivity;
import com.lorvovia.navigationbar.bar.soft.activity.WelcomeActivity;
import com.lorvovia.navigationbar.bar.soft.billing.BillingIntentFactory;
import com.lorvovia.navigationbar.bar.soft.share.AlarmReceiver;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Splash activity that checks whether ads were bought, then opens the next screen. The IBillingHandler
 * callbacks at the bottom only log, so navigation never waits on them.
 */
public class Splash_screen extends AppCompatActivity implements BillingProcessor.IBillingHandler  {

    /**
     * Holds the most recently posted navigation runnable so that onPause, onStop and onDestroy can
     * remove it from the handler.
     */
    Runnable splashRunnable;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main looper and may start activities.
     */
    private Handler handler = new Handler();
    /**
     * Set by onPause, onStop and onDestroy after they cancel the delayed post; onResume reads it
     * to navigate directly, because nothing else is left queued.
     */
    private boolean paused = false;
    private com.android.vending.billing.IInAppBillingService billingService;
    BillingProcessor billingProcessor;
    String productKey = "", licenseKey = "";
    private int initialCount = 0;

    // Billing service connection
    ServiceConnection billingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the billing AIDL interface; the purchase check below depends
            // on this reference being set first.
            billingService = com.android.vending.billing.IInAppBillingService.Stub.asInterface(service);
            checkAdsPurchased();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("checkLoadAds:", "onServiceDisconnected");
            // The connection to the billing service was lost, so the reference is dropped and the
            // splash still moves on after the usual delay.
            billingService = null;
            scheduleNextScreen();
        }
    };

    /**
     * Posts openNextActivity to run 1000 ms from now and replaces splashRunnable, so only this
     * latest post can be cancelled by the lifecycle callbacks.
     */
    private void scheduleNextScreen() {
        splashRunnable = new Runnable() {
            @Override
            public void run() {
                openNextActivity();
            }
        };
        handler.postDelayed(splashRunnable, 1000);
    }

    /**
     * Same one-second delayed navigation, used on the paths where the ads product was found owned
     * or the owned flag was already stored.
     */
    private void scheduleNextScreenAfterPurchase() {

        splashRunnable = new Runnable() {
            @Override
            public void run() {
                openNextActivity();
            }
        };
        handler.postDelayed(splashRunnable, 1000);
    }

    /**
     * The hasValidPurchase argument is only a starting value; the loop and the branches below
     * overwrite it before it is read.
     */
    private void queryOwnedPurchases(boolean hasValidPurchase) {

        try {
            Bundle bundle;

            // Billing API version 3, in-app items only; a null continuation token asks for the
            // first page of owned purchases.
            bundle = billingService.getPurchases(3, getPackageName(), "inapp", null);

            int response = bundle.getInt("RESPONSE_CODE");
            Log.e("checkLoadAds:", "response --> " + response);

            // A response code of 0 means success in the billing AIDL; any other code skips to the
            // ordinary delayed navigation and leaves the stored flag untouched.
            if (response == 0) {
                // Getting the purchase details
                ArrayList<String> purchaseList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN");


                // Logs each raw purchase JSON string only; nothing here changes state.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    Log.e("checkLoadAds: ", "purchaseDataList --> " + purchaseData);
                }

                if (purchaseDataList.size() > 0) {
                    Log.e("checkLoadAds:", "load ads (purchased)");
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        // The three lists are parallel, so entry i of each describes the same
                        // purchase.
                        String signature = signatureList.get(i);
                        String sku = purchaseList.get(i);

                        // Check valid SKU and purchase signature
                        if (sku.equals(getString(R.string.ads_product_key))
                                && isSignatureValid(purchaseData, signature)) {
                            hasValidPurchase = true;
                            break;
                        } else {
                            Log.e("checkLoadAds: ", "sku --> " + sku);
                            // A non-matching entry resets the flag, but the loop stops at the
                            // first match; for example SKUs [other, ads] with a good signature end
                            // as true.
                            hasValidPurchase = false;
                        }
                    }

                    // The result is cached as is_ads_removed, so on the next launch a stored true
                    // skips this query entirely in checkAdsPurchased.
                    if (hasValidPurchase) {
                        PrefsHelper.putBoolean2(this, "is_ads_removed", true);
                        scheduleNextScreenAfterPurchase();
                        return;
                    } else {
                        PrefsHelper.putBoolean2(this, "is_ads_removed", false);
                    }


                } else {
                    Log.e("checkLoadAds: ", "billingProcessor --> " + billingProcessor);
                    // With no purchases returned by the service, the check falls back to the
                    // BillingProcessor library's own record of the product.
                    if (billingProcessor == null) {
                        Log.e("checkLoadAds:", "billingProcessor else load ads");
                        PrefsHelper.putBoolean2(this, "is_ads_removed", false);
                    } else {
                        Log.e("checkLoadAds:", "isPurchased --> " + billingProcessor.isPurchased(productKey));
                        List<String> listOwnedSubscriptions = new ArrayList<String>();
                        listOwnedSubscriptions.addAll(billingProcessor.listOwnedProducts());
                        // The owned products are cleared away at once, so only the subscriptions
                        // remain, and those are only logged.
                        listOwnedSubscriptions.clear();
                        listOwnedSubscriptions.addAll(billingProcessor.listOwnedSubscriptions());

                        for (int j = 0; j < listOwnedSubscriptions.size(); j++) {
                            Log.e("checkLoadAds: ", "listOwnedSubscriptions list --> " + listOwnedSubscriptions.get(j));
                        }

                        if (billingProcessor.isPurchased(productKey)) {
                            PrefsHelper.putBoolean2(this, "is_ads_removed", true);
                            scheduleNextScreenAfterPurchase();
                            return;
                        } else {
                            Log.e("checkLoadAds:", "isPurchased else load ads");
                            PrefsHelper.putBoolean2(this, "is_ads_removed", false);
                        }
                    }
                }
            }
            // Reached when the response code is not 0, no valid purchase was found, or the library
            // fallback reported the product as not owned.
            scheduleNextScreen();
        } catch (Exception e) {
            e.printStackTrace();
            scheduleNextScreen();
        }
    }


    /**
     * Returns true only when the Base64 license key parses as an X.509 RSA public key and the
     * Base64 signature verifies, with SHA1withRSA, over the UTF-8 bytes of the purchase JSON.
     */
    private boolean isSignatureValid(String signedData, String signature) {
        // Any empty input returns false before any key parsing is attempted.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(licenseKey)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(licenseKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void bindBillingService() {
        try {
            // Navigation starts only from the connection callbacks, so the check begins once the
            // service connects.
            bindService(BillingIntentFactory.createBindIntent(), billingConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void checkAdsPurchased() {
        Log.e("checkLoadAds: ", "in-app purchase");
        // Only a stored true short-circuits; a missing key or a stored false asks the billing
        // service again.
        if (PrefsHelper.hasKey(getApplicationContext(), "is_ads_removed")
                && PrefsHelper.getFlag(getApplicationContext(), "is_ads_removed")) {
            //No ads
            scheduleNextScreenAfterPurchase();
        } else {
            queryOwnedPurchases(false);
        }
    }

    private void openNextActivity() {

        // Both branches finish this activity, so Back on the next screen leaves the app.
        if (DialogHelper.areAdsEnabled(Splash_screen.this)) {
            startActivity(new Intent(Splash_screen.this, PolicyActivity.class));
            Splash_screen.this.finish();

        } else {
            startActivity(new Intent(Splash_screen.this, WelcomeActivity.class));
            Splash_screen.this.finish();
        }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        FirebaseAnalytics.getInstance(this);
        productKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
        // Registers this activity as the library's callback handler; those callbacks are used here
        // only for logging.
        billingProcessor = new BillingProcessor(this, licenseKey, this);
        billingProcessor.initialize();


        // The first launch stores initialCount (0); each later launch stores the previous value
        // plus one, giving 0, 1, 2 over three launches.
        int ratingCount =  !PrefsHelper.hasKey(this, "rating_counter") ? initialCount : PrefsHelper.getInt(this, "rating_counter") + 1;
        PrefsHelper.putInt(this, "rating_counter", ratingCount);
        PrefsHelper.putBoolean2(this, "counter_boolean", true);
        bindBillingService();

        // The app's notification once a day; each launch replaces the same alarm.
        PendingIntent notification = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, notification);

        // Stores the current display size in pixels in AppUtils' static fields, where code outside
        // this activity can read it.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        AppUtils.screenWidth = size.x;
        AppUtils.screenHeight = size.y;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity paused and drops any pending navigation so the runnable cannot start
        // a screen after the activity is destroyed.
        paused = true;
        if (handler != null) {
            handler.removeCallbacks(splashRunnable);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(splashRunnable);
        }
        paused = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, including the first, starts loading the app-wide interstitial ad if one
        // is not already loaded.
        if (!MainApplication.getInstance().isInterstitialAdLoaded()) {
            MainApplication.getInstance().loadInterstitialAd();
        }
        // Coming back after a pause whose delayed post was removed, the activity navigates
        // immediately instead of waiting again.
        if (paused) {
            paused = false;
            openNextActivity();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Also cancels the delayed post here, so navigation waits until onResume.
        paused = true;
        if (handler != null) {
            handler.removeCallbacks(splashRunnable);
        }
    }



    //billing method
    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        Log.e("checkLoadAds: ", "errorCode --> " + errorCode);
    }

    @Override
    public void onProductPurchased(String string, TransactionDetails booking) {
        Log.e("checkLoadAds: ", "onProductPurchased");
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored");
        // Only logs the library's view of ownership once purchase history is restored.
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored isPurchased --> " + billingProcessor.isPurchased(productKey));
    }

    @Override
    public void onBillingInitialized() {
        Log.e("checkLoadAds:", "onBillingInitialized");
        // Only logs ownership at initialization; the navigation decision is made by the AIDL query
        // path.
        Log.e("checkLoadAds:", "onBillingInitialized isPurchased --> " + billingProcessor.isPurchased(productKey));
    }


}
