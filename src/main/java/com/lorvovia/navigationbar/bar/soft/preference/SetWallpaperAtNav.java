/*
 * Shows a settings category row whose click opens a small untitled dialog offering the camera or
 * the gallery as the source of a navigation bar wallpaper. Each choice first checks its runtime
 * permission against the static MainActivity.activity. If the permission is missing, it is
 * requested and nothing is launched, so the user has to tap again after granting it. When allowed,
 * the choice records its source in AppUtils.fromCamera and starts either the camera intent with
 * request code 234 or GalleryActivity with request code 1001, so the result is delivered to
 * MainActivity.activity. The dialog is cancelled after either choice, whether or not anything was
 * launched.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import androidx.core.content.ContextCompat;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.GalleryActivity;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.camera.CameraIntents;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;

public class SetWallpaperAtNav extends PreferenceCategory {

    public SetWallpaperAtNav(Context context) {
        super(context);
    }

    public SetWallpaperAtNav(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SetWallpaperAtNav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SetWallpaperAtNav(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Attaches the click handler to linearLayout_navigation_wallpaper on each bind; the bound
     * layout has to contain that id.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        LinearLayout linearLayout_navigation_wallpaper =(LinearLayout)holder.findViewById(R.id.linearLayout_navigation_wallpaper);

        linearLayout_navigation_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraGalleryDialog();
            }
        });

    }



    /**
     * The dialog is owned by MainActivity.activity rather than by this preference's context. It is
     * sized to wrap its content and can be dismissed with back or a touch outside it.
     */
    private void showCameraGalleryDialog() {

        Dialog dialog = new Dialog(MainActivity.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_camera_gallery);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Any exception from show() is ignored, and the listeners are still attached to the
        // dialog's views below.
        try {
            dialog.show();
        } catch (Exception e) {

        }
        View tv_camera = dialog.findViewById(R.id.tv_camera);
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 34 identifies the camera permission request in
                // MainActivity.activity's permission callback; 234 identifies the camera result.
                if (requestCameraPermission(34)) {
                    // fromCamera is true on the camera path and false on the gallery path.
                    AppUtils.fromCamera =true;
                    Intent intent = CameraIntents.getCameraIntent(MainActivity.activity,"");
                    MainActivity.activity.startActivityForResult(intent, 234);
                }
                // Cancelling runs on both outcomes, so a missing permission closes this dialog
                // while the system permission prompt is shown.
                dialog.cancel();
            }
        });
        View tv_gallery = dialog.findViewById(R.id.tv_gallery);
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 35 labels the storage permission request, and 1001 labels the
                // gallery result.
                if (requestStoragePermission(35)) {
                    AppUtils.fromCamera =false;
                    Intent intent = new Intent(MainActivity.activity, GalleryActivity.class);
                    MainActivity.activity.startActivityForResult(intent, 1001);
                }
                dialog.cancel();
            }
        });
    }

    /**
     * Returns true when CAMERA is granted. Otherwise it asks for CAMERA under the given request
     * code and returns false, so the caller skips opening the camera.
     */
    private boolean requestCameraPermission(int requestCameraCode) {
        if (ContextCompat.checkSelfPermission(MainActivity.activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.activity, new String[]{"android.permission.CAMERA"}, requestCameraCode);
            return false;
        }
        return true;
    }


    /**
     * Returns true when either storage permission is already granted. Only when both are missing
     * are both requested under the given code, and false is returned. For example, READ granted
     * and WRITE denied gives true with no request.
     */
    private boolean requestStoragePermission(int requestStorageCode) {
        if (ContextCompat.checkSelfPermission(MainActivity.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, requestStorageCode);
            return false;
        }
        return true;
    }


}
