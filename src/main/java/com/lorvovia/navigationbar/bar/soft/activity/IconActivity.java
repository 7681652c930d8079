/*
 * Shows a list of navigation-bar icon sets and saves the index of the tapped set under the
 * "isIcon" preference. Each row pairs a back, home and recent drawable taken at the same index
 * from three parallel arrays. onCreate loads a banner ad, sizes the icons from the stored screen
 * width, binds the in-app billing service, reads preferences and builds the rows. When the service
 * connects and ads are enabled, checkPurchases records whether ads are removed. A BillingProcessor
 * runs the remove-ads purchase from a dialog, and onResume relaunches the app's launch activity
 * when the license check fails.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.lorvovia.navigationbar.bar.soft.PreferenceStore;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.billing.BillingIntentFactory;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class IconActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {

    /**
     * Both are filled from string resources near the end of onCreate: licenseKey is passed to the
     * BillingProcessor, and adsProductKey is the product the remove-ads dialog buys.
     */
    String adsProductKey = "", licenseKey = "";
    /**
     * Created and initialized as the last step of onCreate; showRemoveAdsDialog and
     * onActivityResult check it for null before using it.
     */
    BillingProcessor billingHelper;
    Animation animation;
    private Activity activity;
    private LinearLayout iconContainer;
    private ImageView backButton, removeAdsButton;
    private SharedPreferences sharedPreferences;

    private PreferenceStore appPrefs;
    private AdView adView;

    /**
     * The three arrays are parallel: row i shows backIcons[i], homeIcons[i] and recentIcons[i].
     * The loop is bounded by backIcons.length, so the other two arrays must be at least as long;
     * all three hold 22 entries. The position in the arrays is also the saved "isIcon" value, so
     * reordering them changes which set a stored index refers to.
     */
    private int[] backIcons = new int[]{
            R.drawable.ic_black_a1,
            R.drawable.ic_black_a4,
            R.drawable.ic_black_a7,
            R.drawable.ic_black_a10,
            R.drawable.ic_black_a13,
            R.drawable.ic_black_a16,
            R.drawable.ic_black_a19,
            R.drawable.ic_black_a22,
            R.drawable.ic_black_a25,
            R.drawable.ic_black_a28,
            R.drawable.ic_black_a31,
            R.drawable.ic_black_a34,
            R.drawable.ic_black_a37,
            R.drawable.ic_black_a40, R.drawable.ic_black_a43, R.drawable.ic_back_a19,
            R.drawable.ic_back_star, R.drawable.ic_back_eyes, R.drawable.ic_back_line,
            R.drawable.ic_back_corner, R.drawable.ic_back_boun, R.drawable.ic_back_double};

    private int[] homeIcons = new int[]{
            R.drawable.ic_black_a2,
            R.drawable.ic_black_a5,
            R.drawable.ic_black_a8,
            R.drawable.ic_black_a11,
            R.drawable.ic_black_a14,
            R.drawable.ic_black_a17,
            R.drawable.ic_black_a20,
            R.drawable.ic_black_a23,
            R.drawable.ic_black_a26,
            R.drawable.ic_black_a29,
            R.drawable.ic_black_a32,
            R.drawable.ic_black_a35,
            R.drawable.ic_black_a38,
            R.drawable.ic_black_a41,
            R.drawable.ic_black_a44,
            R.drawable.ic_home_a19,
            R.drawable.ic_home_star,
            R.drawable.ic_home_eyes,
            R.drawable.ic_home_line,
            R.drawable.ic_home_corner,
            R.drawable.ic_home_boun,
            R.drawable.ic_home_double
    };

    private int[] recentIcons = new int[]{
            R.drawable.ic_black_a3,
            R.drawable.ic_black_a6,
            R.drawable.ic_black_a9,
            R.drawable.ic_black_a12,
            R.drawable.ic_black_a15,
            R.drawable.ic_black_a18,
            R.drawable.ic_black_a21,
            R.drawable.ic_black_a24,
            R.drawable.ic_black_a27,
            R.drawable.ic_black_a30,
            R.drawable.ic_black_a33,
            R.drawable.ic_black_a36,
            R.drawable.ic_black_a39,
            R.drawable.ic_black_a42,
            R.drawable.ic_black_a45
            ,
            R.drawable.ic_recent_a19,
            R.drawable.ic_recent_star,
            R.drawable.ic_recent_eyes,
            R.drawable.ic_recent_line,
            R.drawable.ic_recent_corner,
            R.drawable.ic_recent_boun,
            R.drawable.ic_recent_double
    };
    /**
     * Pixel side length for every icon. onCreate sets it to AppUtils.screenWidth / 6 before
     * initViews runs; on a 1080-pixel-wide screen that gives 180.
     */
    private int iconWidth = 0, iconHeight = 0;

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; checkPurchases calls it
     * directly.
     */
    private com.android.vending.billing.IInAppBillingService billingService;
    /**
     * Receives the binder from bindBillingService. Purchases are queried only after it arrives,
     * and only when ads are enabled.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            billingService = com.android.vending.billing.IInAppBillingService.Stub.asInterface(service);

            if (DialogHelper.areAdsEnabled(getApplicationContext())) {
                checkPurchases();

            }
        }
    };

    /**
     * Must run after loadPreferences, because populateIconRows reads sharedPreferences, and after
     * iconWidth and iconHeight have been set.
     */
    private void initViews() {
        iconContainer = findViewById(R.id.llButtonView);
        backButton = findViewById(R.id.iv_back);
        removeAdsButton = findViewById(R.id.iv_remove_Ads);
        backButton.setOnClickListener(this);
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("IconActivity", "onClick: iv_remove_Ads");
                showRemoveAdsDialog();
            }
        });
        populateIconRows();
    }

    /**
     * Clearing the container first means a second call rebuilds the rows rather than appending
     * duplicates.
     */
    private void populateIconRows() {
        iconContainer.removeAllViews();

        for (int i = 0; i < backIcons.length; i++) {
            View iconRow = LayoutInflater.from(this).inflate(R.layout.icon_row, null);

            ImageView backIcon = iconRow.findViewById(R.id.ivBack);
            ImageView homeIcon = iconRow.findViewById(R.id.ivHome);
            ImageView recentIcon = iconRow.findViewById(R.id.ivRecent);
            LinearLayout llMain = iconRow.findViewById(R.id.llMain);

            // The layout sizes are overwritten before the row is added, so each icon becomes an
            // iconWidth by iconHeight square.
            backIcon.getLayoutParams().width = iconWidth;
            backIcon.getLayoutParams().height = iconHeight;
            homeIcon.getLayoutParams().width = iconWidth;
            homeIcon.getLayoutParams().height = iconHeight;
            recentIcon.getLayoutParams().width = iconWidth;
            recentIcon.getLayoutParams().height = iconHeight;

            backIcon.setImageResource(backIcons[i]);
            homeIcon.setImageResource(homeIcons[i]);
            recentIcon.setImageResource(recentIcons[i]);

            // The row whose index equals the saved "isIcon" value is highlighted; with no saved
            // value the default 0 highlights the first row.
            if (sharedPreferences.getInt("isIcon", 0) == i) {
                llMain.setBackgroundColor(getResources().getColor(R.color.color_background));
            }

            // The anonymous listener needs an effectively final copy of the loop index.
            final int position = i;
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apply() writes the index asynchronously. The view then announces
                    // "isIcon,<index>" as an accessibility event, and highlightSelectedIcon
                    // updates the row colours without rebuilding the list.
                    sharedPreferences.edit().putInt("isIcon", position).apply();
                    v.setContentDescription("isIcon," + position);
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

                    highlightSelectedIcon(position);
                }
            });
            iconContainer.addView(iconRow);
        }
    }

    /**
     * Asks for confirmation before starting the purchase. Yes hands adsProductKey to
     * billingHelper.purchase, and No only cancels. Because setCancelable(false) is set, Back or an
     * outside tap cannot dismiss the dialog. When billingHelper is null, a generic error alert is
     * shown instead.
     */
    private void showRemoveAdsDialog() {
        if (billingHelper != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IconActivity.this, R.style.AppCompatAlertDialogStyle);
            // set title
            alertDialogBuilder.setTitle(R.string.app_name).setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            billingHelper.purchase(activity, adsProductKey, "");
                        }
                    })
                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).setCancelable(false);



            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            Log.e("TAG", "onClick: billPr == null");
            DialogHelper.showAlert(activity, getString(R.string.app_name), getString(R.string.something_wrong));
        }

    }

    private void onPurchaseRestored() {
    }

    /**
     * Row index i matches icon index i only because populateIconRows adds exactly one row per
     * index, in order. The chosen row gets color_background and every other row turns white.
     */
    private void highlightSelectedIcon(int position) {
        for (int i = 0; i < iconContainer.getChildCount(); i++) {
            View iconRow = iconContainer.getChildAt(i);
            LinearLayout llMain = iconRow.findViewById(R.id.llMain);

            if (position == i) {
                llMain.setBackgroundColor(getResources().getColor(R.color.color_background));
            } else {
                llMain.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Any exception from building the intent or binding is printed and ignored. In that case
     * onServiceConnected never runs and checkPurchases is never reached.
     */
    private void bindBillingService() {
        try {
            Intent serviceIntent = BillingIntentFactory.createIntent();
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the bound service, using billing API version 3, for owned "inapp" items. On response
     * code 0, a non-empty purchase list sets is_ads_removed to true and hides the remove-ads
     * button, whatever product the list holds. An empty list sets the flag to false. Other
     * response codes leave the flag unchanged. Exceptions, including those from a null list or a
     * null billingService, are caught and printed.
     */
    private void checkPurchases() {
        try {
            Bundle bundle = billingService.getPurchases(3, getPackageName(), "inapp", null);
            int response = bundle.getInt("RESPONSE_CODE");
            Log.e("response", "" + response);
            if (response == 0) {
                ArrayList<String> ownedSkus = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN");
                if (purchaseDataList.size() > 0) {
                    Log.e("load ads", "load ads (purchased)");
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String productKey = ownedSkus.get(i);
                        // do something to validate purchase
                    }
                    appPrefs.setFlag("is_ads_removed", true);
                    removeAdsButton.setVisibility(View.GONE);
                } else {
                    Log.e("load ads", "load ads");
                    appPrefs.setFlag("is_ads_removed", false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BillingProcessor.handleActivityResult receives the result of the purchase flow that
     * billingHelper.purchase started.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (billingHelper != null && !billingHelper.handleActivityResult(i, i2, intent)) {
            super.onActivityResult(i, i2, intent);
        }
    }

    /**
     * Opens the private "app" preference file that holds "isIcon"; it must run before initViews.
     */
    private void loadPreferences() {
        sharedPreferences = getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * After a completed purchase, is_ads_removed is saved through PrefsHelper and a confirmation
     * alert is shown.
     */
    @Override
    public void onProductPurchased(String str, TransactionDetails transactionDetails) {
        //after purchase
        Log.e("onProductPurchased", "Purchased");

        PrefsHelper.saveBoolean(this, "is_ads_removed", true);
        onPurchaseRestored();
        DialogHelper.showAlert(this, getString(R.string.app_name), getString(R.string.remove_ads_msg));

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingInitialized() {
    }

    /**
     * Only backButton is registered with this listener, because removeAdsButton has its own.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon);
        activity = this;

        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);

// Add the ad view to your activity layout
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();

        // All three icons in a row take one sixth of the screen width each. For example, 720 / 6
        // gives 120-pixel squares.
        int width = AppUtils.screenWidth / 6;
        iconWidth = width;
        iconHeight = width;

        appPrefs = new PreferenceStore(this);
        bindBillingService();
        loadPreferences();

        initViews();

        // The button shakes once (repeat count 0) to draw attention while ads are enabled.
        if (DialogHelper.areAdsEnabled(this)) {
            removeAdsButton.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            animation.setRepeatCount(0);
            removeAdsButton.startAnimation(animation);


        }
        else {
            removeAdsButton.setVisibility(View.GONE);
        }

        Log.e("IconActivity", "onCreate: "+backIcons.length);
        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
        billingHelper = new BillingProcessor(activity, licenseKey, this);
        billingHelper.initialize();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroy the ad view
        if (adView != null) {
            adView.destroy();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen. A valid license hides the
        // remove-ads button, overriding what onCreate set. Otherwise the app's launch activity is
        // started with FLAG_ACTIVITY_CLEAR_TOP.
        if (LicenseChecker.isValid(this)) {
            removeAdsButton.setVisibility(View.GONE);
        } else {
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }
}
