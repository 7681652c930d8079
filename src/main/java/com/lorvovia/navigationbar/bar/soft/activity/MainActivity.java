/*
 * Hosts the app's main settings screen: it loads a preferences fragment, a banner ad and an on/off
 * switch whose state is saved under "switchOn" in the private "app" preferences and also announced
 * as a "key,value" accessibility event. onCreate sets the static activity reference and prefs
 * before anything that reads them, then may ask for the vendor auto-start screen and, when the
 * one-shot "counter_boolean" flag is set, may show the smiley rating dialog. onActivityResult
 * passes a picked image on to the crop screen. onRequestPermissionsResult sends the user to app
 * settings when a permission is denied with no rationale to show. onResume relaunches the app when
 * the license check fails.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.camera.CameraIntents;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;
import com.lorvovia.navigationbar.bar.soft.fragment.PreferencesFragment;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.angads25.toggle.LabeledSwitch;
import com.hsalf.smilerating.SmileRating;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static String[] storeUrls = {"https://play.google.com/store/apps/developer?id=Example+Studio"};
    private ImageView backButton;
    private AdView bannerAd;
    /**
     * Shows the rating dialog only once the stored "rating_counter" has reached 4 or more; for
     * example 3 shows nothing, while 4 or 7 shows it. The counter is read twice, once for the log
     * and once for the test.
     */
    private void showRatingIfDue() {
        Log.e("checkCounter", "checkForDisplayRatingDialog: " + PrefsHelper.getInt(this, "rating_counter"));
        if (PrefsHelper.getInt(this, "rating_counter") >= 4) {
            showRatingDialog();
        }
    }

    /**
     * Opens this app's store page through the market: scheme and, if no app on the device handles
     * that scheme, falls back to the web address of the same page built from getPackageName().
     */
    private void openStoreListing() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Sets "rating_counter" back to 0, so showRatingIfDue stays silent until the counter reaches 4
     * again.
     */
    private void resetRatingCounter() {
        PrefsHelper.putInt(this, "rating_counter", 0);
    }

    /**
     * Puts a new PreferencesFragment into flPreference and wires the service switch; it reads and
     * writes prefs, so onCreate must assign prefs before calling it.
     */
    private void initSwitchAndFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PreferencesFragment settingFragment = new PreferencesFragment();
        transaction.replace(R.id.flPreference, settingFragment);
        transaction.commit();
        // A launch intent with "just_enable" set to true opens the how-to screen on top of this
        // one.
        if (getIntent() != null && getIntent().getBooleanExtra("just_enable", false)) {
            startActivity(new Intent(this, HowToUseActivity.class));
        }

        myActionOverlaySwitch = findViewById(R.id.actionbar_service_toggle);
        // Activity.getColor(int) exists only from API 23, so older devices keep the switch's
        // default colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myActionOverlaySwitch.setColorOn(getColor(R.color.switch_color_on));
            myActionOverlaySwitch.setColorOff(getColor(R.color.switch_color_off));
        }
        // With no stored value the switch starts in the on position.
        myActionOverlaySwitch.setOn(prefs.getBoolean("switchOn", true));
        myActionOverlaySwitch.setOnToggledListener(new com.github.angads25.toggle.interfaces.OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                Log.e("SwitchOnOff", "onSwitched: ");
                // The new state is saved first and then announced as "switchOn,true" or
                // "switchOn,false" through an accessibility announcement event.
                prefs.edit().putBoolean("switchOn", isOn).apply();
                labeledSwitch.setContentDescription("switchOn," + String.valueOf(isOn));
                labeledSwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
        // The reset runs only when the launch intent asks for it and the stored "isReset" flag is
        // still true; the runnable clears that flag, so a later launch with the same extra does
        // nothing. The runnable is posted to run after 200 ms.
        if (getIntent() != null && getIntent().getBooleanExtra("isReset", false) && prefs.getBoolean("isReset", false)) {
            new Handler().postDelayed(new ResetSwitchesRunnable(this), 200);
        }
    }

    /**
     * Picks a vendor auto-start manager activity by comparing Build.MANUFACTURER
     * case-insensitively against five names. The intent is started only when the package manager
     * resolves at least one activity for it, so a device without that screen gets nothing instead
     * of an ActivityNotFoundException; any other exception is caught and only logged.
     */
    private void openAutoStartSettings() {
        try {
            Intent intent = new Intent();
            String manufacturer = Build.MANUFACTURER;
            ComponentName componentName;
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                intent.setComponent(componentName);
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                componentName = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                intent.setComponent(componentName);
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                componentName = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                intent.setComponent(componentName);
            } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                componentName = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                intent.setComponent(componentName);
            } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                intent.setComponent(componentName);
            }
            if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                Log.e("OpenStart", "Open Auto Start Apps ");
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("exc", "" + e);
        }
    }

    /**
     * The "AllowAutoStart" flag is saved before the settings screen opens, so later calls skip
     * both the toast and the screen even if the user left it unchanged. The toast uses the static
     * activity field, so onCreate must set it first.
     */
    private void requestAutoStart() {
        if (!PrefsHelper.getFlag(this, "AllowAutoStart")) {
            Toast.makeText(activity, "It will needed to better performance and run app perfectly!", Toast.LENGTH_SHORT).show();
            PrefsHelper.saveBoolean(this, "AllowAutoStart", true);
            openAutoStartSettings();
        }
    }

    /**
     * Routes returned results by request code: 234 is the image pick and 501 the crop screen
     * started from it. Anything else, including a 234 or 501 that is not RESULT_OK, is only
     * logged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSharedPreferences("wallpaper", MODE_MULTI_PROCESS);
        Log.e("resultCode", "resultCode :" + resultCode);

        // For request 234 the result URI is stored in AppUtils.selectedImage and the crop screen is
        // started for result 501. It is cleared first, so a null URI leaves it empty and
        // launches nothing.
        if (resultCode == RESULT_OK && requestCode == 234) {
            Uri resultUri = CameraIntents.getResultUri(this, requestCode, resultCode, data);
            AppUtils.selectedImage = "";
            if (resultUri != null) {
                AppUtils.selectedImage = String.valueOf(resultUri);
                Intent cropIntent = new Intent(this, CropImageActivity1.class);
                cropIntent.putExtra("is_from_start", true);
                startActivityForResult(cropIntent, 501);
                return;
            }
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 501) {
            Log.e("contentDescription", "onActivityResult: In 501");
        } else {
            Log.e("RESULTCODE", "onActivityResult: In 1001" + AppUtils.profileBitmap);
        }
    }

    @Override
    public void onClick(View view) {

        if (view == backButton) {
            onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The static activity reference must be set before requestAutoStart, the permission
        // handler and onResume, which use it in place of this.
        activity = MainActivity.this;
        this.bannerAd = new AdView(this, this.getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);
        // Request an ad
        bannerAd.loadAd();
        // prefs must exist before initSwitchAndFragment runs, because the switch is initialised
        // from it.
        this.prefs = getSharedPreferences("app", MODE_PRIVATE);
        this.backButton = findViewById(R.id.iv_back);
        initSwitchAndFragment();

        this.backButton.setOnClickListener(this);

        requestAutoStart();

        // Screen size in pixels goes into shared static fields: width into screenWidth and height
        // into screenHeight. For example, 1080 x 2340 stores 1080 and 2340.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        AppUtils.screenWidth = point.x;
        AppUtils.screenHeight = point.y;
        getIntent();
        // "counter_boolean" is a one-shot flag: it is cleared before the rating check, so the
        // check runs on only one onCreate each time the flag is set.
        if (PrefsHelper.getFlag(this, "counter_boolean")) {
            PrefsHelper.putBoolean2(this, "counter_boolean", false);
            showRatingIfDue();
        }
    }

    /**
     * Releases the banner view created in onCreate.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Returns early when nothing was requested or when every result is PERMISSION_GRANTED; an
     * empty grantResults array also counts as all granted, because isAllGranted starts true.
     * Otherwise the settings dialog appears only if some permission is still denied and has no
     * rationale to show.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) {
            return;
        }

        boolean isAllGranted = true;
        if (grantResults.length > 0) {
            int length = grantResults.length;
            for (int i = 0; i < length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                } else {
                    isAllGranted = true;
                }
            }
        }

        if (isAllGranted) {
            return;
        }


        // Permissions for which shouldShowRequestPermissionRationale returns true are only logged. Among the
        // rest, any that is still not granted sets the flag that leads to the settings dialog.
        boolean somePermissionsForeverDenied = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                Log.e("MyTag", "onRequestPermissionsResult:===> permition denied " + permission);
            } else {
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("allowed", permission);
                    Log.e("MyTag", "onRequestPermissionsResult:permition allowed " + permission);
                } else {
                    Log.e("set to never ask again", permission);
                    Log.e("MyTag", "onRequestPermissionsResult:set to never ask again " + permission);
                    somePermissionsForeverDenied = true;
                }
            }
        }

        if (somePermissionsForeverDenied) {
            Log.e("MyTag", "onRequestPermissionsResult: somePermissionsForeverDenied " + somePermissionsForeverDenied);

            String textPermision = "";
            // Only request codes 34 (camera) and 35 (storage) name a permission in the message,
            // and only while that permission is still denied; any other code leaves the text
            // empty.
            switch (requestCode) {
                case 34:
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        textPermision = textPermision + "camera";
                    }
                    break;
                case 35:
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        textPermision = textPermision + "storage";
                    }
                    break;

            }
            // A trailing comma or ampersand is trimmed off after trimming spaces; for example
            // "camera," would become "camera".
            if (textPermision.toString().trim().endsWith(",") || textPermision.toString().trim().endsWith("&")) {
                textPermision = textPermision.toString().trim().substring(0, textPermision.toString().trim().length() - 1);
            }
            // The positive button is labelled "Cancel" and does nothing, while the negative "Ok"
            // button opens this app's details page in system settings. The dialog cannot be
            // cancelled, so one of the two must be pressed.
            new AlertDialog.Builder(this).setTitle("Permissions Required").setMessage("Please allow permission for " + textPermision + ".").setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            }).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // FLAG_ACTIVITY_NEW_TASK starts the settings page in its own task.
                    Intent myAppSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
                    //noinspection ConstantConditions
                    myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(myAppSettings);
                }
            }).setCancelable(false).create().show();
        }
    }

    /**
     * After the license check, asks MainApplication to load an interstitial whenever one is not
     * already loaded, so each resume tries to keep one ready.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Relaunch the app when the check fails
        if (!LicenseChecker.isValid(this)) {
            Log.e("OnResume", "onResume: ");
            // The launch intent comes from the base context's package manager and is started with
            // FLAG_ACTIVITY_CLEAR_TOP through the static activity field that onCreate set.
            Intent mStartActivity = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(mStartActivity);
        }

        if (!MainApplication.getInstance().isInterstitialAdLoaded()) {
            MainApplication.getInstance().loadInterstitialAd();
        }

    }
    /**
     * Shows a borderless dialog with a transparent background that the back key cannot close; it
     * closes only through the "no" button or certain smiley choices.
     */
    public void showRatingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.choose_category_alert1);
        dialog.setCancelable(false);

        Button button = dialog.findViewById(R.id.btn_no);
        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {

            public void onSmileySelected(int smiley, boolean reselected) {
                // Smiley 0 or 2 falls through to the bottom: reset counter, dismiss, thank-you
                // toast. 1 does the same with the toast first. 3 or 4 reset, dismiss and open the
                // store page. Any other value returns with the dialog still open and the counter
                // unchanged.
                if (smiley != 0) {
                    if (smiley == 1) {
                        Toast.makeText(MainActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
                        resetRatingCounter();
                        dialog.dismiss();
                        return;
                    }
                    if (smiley != 2) {
                        if (smiley == 3 || smiley == 4) {
                            resetRatingCounter();
                            dialog.dismiss();
                            openStoreListing();
                            return;
                        }
                        return;
                    }
                }

                resetRatingCounter();
                dialog.dismiss();
                Toast.makeText(MainActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
    }

    // Each default setting is passed on as a "key,value" content description of an accessibility event.
    class ResetSwitchesRunnable implements Runnable {
        /**
         * The argument is not stored; as an inner class the runnable reaches the switch and prefs
         * of the enclosing activity directly.
         */
        ResetSwitchesRunnable(MainActivity mainActivity) {
        }

        /**
         * Sends eight default settings in a fixed order, reusing the switch's content description
         * for each. For example colorBg is Color.argb(85, 0, 0, 0), black at alpha 85 of 255, sent
         * as its int value, and sbHeight is 32. The switch keeps "isPosition,0" as its description
         * afterwards.
         */
        public void run() {
            Log.e("Runnanaann", "run: Runnable");

            myActionOverlaySwitch.setContentDescription("isAutoHide," + false);
            myActionOverlaySwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            myActionOverlaySwitch.setContentDescription("isVibrate," + false);
            myActionOverlaySwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            myActionOverlaySwitch.setContentDescription("colorBtn," + Color.WHITE);
            myActionOverlaySwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            myActionOverlaySwitch.setContentDescription("colorBg," + Color.argb(85, 0, 0, 0));
            myActionOverlaySwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            myActionOverlaySwitch.setContentDescription("sbHeight," + 32);
            myActionOverlaySwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            myActionOverlaySwitch.setContentDescription("isTop," + false);
            myActionOverlaySwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            myActionOverlaySwitch.setContentDescription("isIcon," + 0);
            myActionOverlaySwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            myActionOverlaySwitch.setContentDescription("isPosition," + 0);
            myActionOverlaySwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            // Clearing "isReset" last makes the reset a one-time action until the flag is set
            // again.
            prefs.edit().putBoolean("isReset", false).apply();

        }

    }


    /**
     * Static reference to the instance whose onCreate ran last; the auto-start toast, permission
     * checks and license relaunch use it.
     */
    public static MainActivity activity;

    /**
     * The private "app" preferences holding "switchOn" and "isReset".
     */
    private SharedPreferences prefs;
    /**
     * The service on/off switch; it also carries the key,value content descriptions sent as
     * accessibility announcements.
     */
    private LabeledSwitch myActionOverlaySwitch;

}
