package com.lorvovia.navigationbar.bar.soft.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Camera capture into a file of the app. The file Uri is handed to the camera as is, which works
 * because MainApplication clears the StrictMode VM policy.
 */
public class CameraIntents {

    private static final String DEFAULT_FILE_NAME = "camera.jpg";

    /**
     * Name of the file the last capture intent asked for. getResultUri reads it back; after the
     * process is restarted it falls back to the default name.
     */
    private static String lastFileName = DEFAULT_FILE_NAME;

    /**
     * An empty name stands for "camera.jpg". Each capture overwrites the file of the same name.
     */
    public static Intent getCameraIntent(Activity activity, String name) {
        lastFileName = TextUtils.isEmpty(name) ? DEFAULT_FILE_NAME : name;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getOutputFile(activity, lastFileName)));
        return intent;
    }

    /**
     * The Uri carried by data when the camera returned one, otherwise the Uri of the file the
     * capture intent named. Null when the capture was not completed.
     */
    public static Uri getResultUri(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        return Uri.fromFile(getOutputFile(context, lastFileName));
    }

    // The app's external files dir, or its internal files dir when external storage is missing.
    private static File getOutputFile(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, name);
    }
}
