/*
 * Hosts a CropFragment under a banner ad and hands the cropped image back to the caller. The
 * fragment is added only on a fresh start, and only when AppUtils.restartIfNeeded returns true.
 * onCropped receives the bitmap, stores it in the static AppUtils.profileBitmap, closes any open
 * AlbumImagesActivity and finishes with RESULT_OK. The activity also handles the results of
 * storage and camera permission requests: it asks again while a rationale can be shown, and
 * otherwise points the user to the app's settings page.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.fragment.CropFragment;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class CropImageActivity1 extends AppCompatActivity  {
    private AdView adView;
    /**
     * Defaults to true and stays true when the starting intent lacks the "is_from_start" extra.
     */
    private Boolean isFromStart = true;
    /**
     * The result Intent carries no extras, so the bitmap reaches other screens only through the
     * static AppUtils.profileBitmap.
     */
    public void onCropped(Bitmap bitmap) {
        Log.e("Bitmap", "Crop Image: " + bitmap);
        // The static instance is non-null only while an album screen exists; finishing it lets
        // both screens close together.
        if (AlbumImagesActivity.instance != null) {
            AlbumImagesActivity.instance.finish();
        }
        AppUtils.profileBitmap = null;
        AppUtils.profileBitmap = bitmap;
        setResult(RESULT_OK, new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
    /**
     * Plays the reverse slide of the one onCropped uses, so backing out and finishing look
     * different.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_latest);
        FirebaseAnalytics.getInstance(this);

        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = this.findViewById(R.id.fl_adplaceholder);
        adContainer.addView(adView);
        adView.loadAd();
        // Setup is skipped when restartIfNeeded returns false; the ad view above is created either
        // way.
        if (AppUtils.restartIfNeeded(this)) {
            AppUtils.prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // After recreation the FragmentManager restores the existing CropFragment, so adding
            // one again here would stack a second copy.
            if (savedInstanceState == null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.container, CropFragment.newInstance());
                ft.commit();
            }
            Log.e("oncreate", "oncreate");
            checkFromStart();
        }
    }
    private void checkFromStart() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            isFromStart = mIntent.getBooleanExtra("is_from_start", true);
        }
    }

    /**
     * Asks for garbage collection before the ad view is destroyed, which releases the large
     * bitmaps this screen handles.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        Runtime.getRuntime().gc();
        if (adView != null) {
            adView.destroy();
        }
    }

    public void onPause() {
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty permissions array means the request was cancelled, so there is nothing to act
        // on.
        if (permissions.length == 0) {
            return;
        }
        boolean cameraAndStorageAccepted = true;

        // A single denial marks the whole request as refused; for example, results of {GRANTED,
        // DENIED} give false.
        if (grantResults.length > 0)
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    cameraAndStorageAccepted = false;
                    break;
                }
            }
        if (!cameraAndStorageAccepted) {
            boolean alwaysDenied = false;
            for (String permission : permissions) {
                // When a rationale can still be shown, the permission was denied without being
                // blocked, so all three permissions are requested again with code 1. This can
                // happen once for each such permission in the loop.
                if (ActivityCompat.shouldShowRequestPermissionRationale(CropImageActivity1.this, permission)) {
                    ActivityCompat.requestPermissions(CropImageActivity1.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                } else {
                    // If no rationale is shown and the permission is still not granted, it is
                    // treated as permanently denied, and only the settings dialog can help.
                    if (ContextCompat.checkSelfPermission(CropImageActivity1.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        alwaysDenied = true;
                        Log.e("set to never ask again", permission);
                    }
                }
            }

            // Permissions denied permanently: point the user to the app settings
            if (alwaysDenied) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(CropImageActivity1.this, R.style.MyAlertDialog);
                alertBuilder.setTitle("Permissions Required");

                String msg = "";
                // The message names whichever group is still missing; for example, a denied camera
                // with granted storage gives the camera text. The last branch covers both groups
                // being missing.
                boolean storage = (ContextCompat.checkSelfPermission(CropImageActivity1.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(CropImageActivity1.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
                boolean camera = ContextCompat.checkSelfPermission(CropImageActivity1.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
                if (storage && !camera)
                    msg = "Please allow permission for storage";
                else if (camera && !storage)
                    msg = "Please allow permission for camera";
                else
                    msg = "Please allow permission for storage & camera";
                alertBuilder.setMessage(msg);
                alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings. NEW_TASK starts it in
                        // a separate task.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                // The dialog cannot be dismissed by tapping outside it, so the user must choose
                // Cancel or Ok.
                alertBuilder.setCancelable(false);
                alertBuilder.create().show();
            }
        }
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
