/*
 * Lets the user pick one of six orderings of the back, home and recent icons, and saves the pick
 * as an int under "isPosition" in the "app" shared preferences. In onCreate the icon size is set
 * and initPreferences runs before initViews, because populateIconRows reads sharedPrefs to
 * highlight the saved row. A row click stores its index, sends an accessibility announcement and
 * repaints every row through highlightSelection. Alongside this, a bound billing service is asked
 * for owned in-app purchases, and a BillingProcessor offers a remove-ads purchase; the outcome
 * goes into preferences and hides the remove-ads button.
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

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.billing.BillingIntentFactory;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class ChangeIconPositionActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {

    private SharedPreferences sharedPrefs;
    private com.android.vending.billing.IInAppBillingService billingService;
    private com.lorvovia.navigationbar.bar.soft.PreferenceStore appPrefs;
    private Activity activity;

    private LinearLayout buttonView;
    private ImageView backButton, removeAdsButton;
    Animation shakeAnimation;

    /**
     * Both are set in onCreate to a sixth of AppUtils.screenWidth, so icons are square; for
     * example, a width of 1080 gives 180 each. They stay 0 until then.
     */
    private int iconWidth = 0, iconHeight = 0;
    /**
     * The three arrays are read in parallel by row index, so they must keep the same length of
     * six; row i shows backIcons[i], homeIcons[i] and recentIcons[i], so row 3 shows a2, a1, a3.
     */
    private int[] backIcons = {
            R.drawable.ic_black_a1, R.drawable.ic_black_a1,
            R.drawable.ic_black_a2, R.drawable.ic_black_a2,
            R.drawable.ic_black_a3, R.drawable.ic_black_a3,
    };
    private int[] homeIcons = {
            R.drawable.ic_black_a2, R.drawable.ic_black_a3,
            R.drawable.ic_black_a3, R.drawable.ic_black_a1,
            R.drawable.ic_black_a2, R.drawable.ic_black_a1,
    };
    private int[] recentIcons = {
            R.drawable.ic_black_a3, R.drawable.ic_black_a2,
            R.drawable.ic_black_a1, R.drawable.ic_black_a3,
            R.drawable.ic_black_a1, R.drawable.ic_black_a2
    };
    /**
     * Null until onCreate creates it, which is why showRemoveAdsDialog checks for null before
     * using it.
     */
    BillingProcessor billingProcessor;
    /**
     * Filled from string resources at the end of onCreate.
     */
    String adProductKey = "";
    String licenseKey = "";
    private AdView adView;

    private void initViews() {
        buttonView = findViewById(R.id.llButtonView);
        backButton = findViewById(R.id.iv_back);
        removeAdsButton = findViewById(R.id.iv_remove_Ads);
        backButton.setOnClickListener(this);
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ChangeIconPosition", "onClick: iv_remove_Ads");
                showRemoveAdsDialog();
            }
        });
        populateIconRows();
    }
    /**
     * Clears the container first, so a repeated call rebuilds the rows instead of appending a
     * second set; it adds one inflated row per array index.
     */
    private void populateIconRows() {
        buttonView.removeAllViews();
        for (int i = 0; i < backIcons.length; i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.icon_row, null);
            ImageView iv_back = view.findViewById(R.id.ivBack);
            ImageView iv_home = view.findViewById(R.id.ivHome);
            ImageView iv_recent = view.findViewById(R.id.ivRecent);
            LinearLayout llMain = view.findViewById(R.id.llMain);

            iv_back.getLayoutParams().width = iconWidth;
            iv_back.getLayoutParams().height = iconHeight;
            iv_home.getLayoutParams().width = iconWidth;
            iv_home.getLayoutParams().height = iconHeight;
            iv_recent.getLayoutParams().width = iconWidth;
            iv_recent.getLayoutParams().height = iconHeight;

            iv_back.setImageResource(backIcons[i]);
            iv_home.setImageResource(homeIcons[i]);
            iv_recent.setImageResource(recentIcons[i]);

            // The saved pick is reread for each row. The default of 0 highlights the first row
            // when nothing has been stored yet.
            int isPosition = sharedPrefs.getInt("isPosition", 0);
            if (isPosition == i) {
                llMain.setBackgroundColor(getResources().getColor(R.color.color_background));
            }

            // A final copy of the loop index lets the click listener capture this row's own index.
            final int position = i;
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("onIconClick", "onIconClick: ");
                    sharedPrefs.edit().putInt("isPosition", position).apply();
                    // The content description carries the index, so the announcement event has
                    // text to speak.
                    v.setContentDescription("isPosition," + position);
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                    highlightSelection(position);
                }
            });
            // Rows are added in index order, so a child's position in buttonView equals its icon
            // index, which highlightSelection relies on.
            buttonView.addView(view);
        }
    }
    /**
     * Yes launches the purchase flow for adProductKey, and No just closes the dialog. If the
     * BillingProcessor is missing, a generic error alert is shown instead.
     */
    private void showRemoveAdsDialog() {
        if (billingProcessor != null) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder1.setTitle(R.string.app_name).setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            billingProcessor.purchase(ChangeIconPositionActivity.this, adProductKey, "");
                        }
                    })
                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).setCancelable(false);
            AlertDialog alert11 = builder1.create();
            alert11.show();
        } else {
            Log.e("TAG", "onClick: billPr == null");
            DialogHelper.showAlert(this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }
    private void hideRemoveAdsButton() {

        findViewById(R.id.iv_remove_Ads).setVisibility(View.GONE);
    }
    /**
     * Paints the chosen row with color_background and every other row white, so exactly one row
     * stays highlighted. This depends on child order matching the icon index.
     */
    private void highlightSelection(int selectedPosition) {
        for (int i = 0; i < buttonView.getChildCount(); i++) {
            View rowView = buttonView.getChildAt(i).findViewById(R.id.llMain);
            rowView.setBackgroundColor(getResources().getColor(selectedPosition == i ? R.color.color_background : R.color.white));
        }
    }
    /**
     * Any exception thrown by the bind is printed and swallowed, which leaves billingService null
     * and skips the purchase check.
     */
    private void bindBillingService() {
        try {
            bindService(BillingIntentFactory.createIntent(), billingConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The purchase lookup runs only once the service is connected, and only while
     * DialogHelper.areAdsEnabled returns true.
     */
    ServiceConnection billingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            billingService = com.android.vending.billing.IInAppBillingService.Stub.asInterface(service);
            if (DialogHelper.areAdsEnabled(getApplicationContext())) {
                checkPurchases();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }
    };
    /**
     * Queries owned in-app items with billing API version 3; a response code of 0 means success.
     * If any item is owned, is_ads_removed becomes true and the button is hidden. An empty list
     * sets it to false, and a non-zero code leaves the flag unchanged.
     */
    private void checkPurchases() {
        Bundle bundle = null;
        try {
            bundle = billingService.getPurchases(3, getPackageName(), "inapp", null);
            int response = bundle.getInt("RESPONSE_CODE");
            Log.e("response", response + "");

            if (response == 0) {
                ArrayList ownedSkus = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList purchaseDataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN");

                if (purchaseDataList.size() > 0) {
                    Log.e("load ads", "load ads (purchased)");
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = (String) purchaseDataList.get(i);
                        String signature = (String) signatureList.get(i);
                        String sku = (String) ownedSkus.get(i);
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
    private void initPreferences() {
        sharedPrefs = getApplicationContext().
                getSharedPreferences("app", Context.MODE_PRIVATE);
    }
    /**
     * Passes activity results to the BillingProcessor so it can finish a purchase flow started
     * from the remove-ads dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only backButton is wired to this listener; the remove-ads button has its own.
     */
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_icon_position);
        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = this.findViewById(R.id.fl_adplaceholder);
        adContainer.addView(adView);
        adView.loadAd();
        activity = ChangeIconPositionActivity.this;
        iconWidth = AppUtils.screenWidth / 6;
        iconHeight = AppUtils.screenWidth / 6;
        appPrefs = new com.lorvovia.navigationbar.bar.soft.PreferenceStore(this);
        bindBillingService();
        initPreferences();
        initViews();

        // The button is hidden in both branches; the shake animation is loaded and started only
        // when ads are enabled.
        if (DialogHelper.areAdsEnabled(this)) {
            removeAdsButton.setVisibility(View.GONE);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
            removeAdsButton.startAnimation(shakeAnimation);
        } else {
            removeAdsButton.setVisibility(View.GONE);
        }
        // Created after initViews, so the remove-ads dialog finds a non-null processor once
        // onCreate has finished.
        billingProcessor = new BillingProcessor(activity, licenseKey, this);
        billingProcessor.initialize();

        adProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
    }

    public void onPurchaseHistoryRestored() {
    }

    public void onBillingInitialized() {
    }

    /**
     * Records the purchase through PrefsHelper rather than appPrefs, hides the button and confirms
     * with an alert.
     */
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.e("onProductPurchased", "Purchased");
        PrefsHelper.putBoolean2(this, "is_ads_removed", true);
        hideRemoveAdsButton();
        DialogHelper.showAlert(this, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }
    public void onBillingError(int errorCode, Throwable error) {
    }

    /**
     * Releases the banner ad view created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    protected void onResume() {
        super.onResume();
        // Relaunch the app from its start screen when the check fails
        if (!LicenseChecker.isValid(this)) {
            Intent launch = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launch);
        }
        DialogHelper.areAdsEnabled(ChangeIconPositionActivity.this);
        // Hides the remove-ads button on every resume, whatever state onCreate left it in.
        removeAdsButton.setVisibility(View.GONE);
    }
}
