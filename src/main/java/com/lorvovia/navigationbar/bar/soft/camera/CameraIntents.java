/*
 * Builds the image-capture intent and reads back where the photo landed. Both methods resolve the
 * same fixed file, camera.jpg in the external files dir, so a result read after a capture points
 * at what the camera wrote. getResultUri takes the arguments of onActivityResult as they arrive.
 */
package com.lorvovia.navigationbar.bar.soft.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera capture into a file of the app. The file Uri is handed to the camera as is, which works
 * because MainApplication clears the StrictMode VM policy.
 */
public class CameraIntents {

    /** Each capture overwrites the one file; the caller's name is not used. */
    public static Intent getCameraIntent(Activity activity, String name) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getOutputFile(activity)));
        return intent;
    }

    /**
     * The Uri carried by data when the camera returned one, otherwise the Uri of the capture file.
     * Null when the capture was not completed.
     */
    public static Uri getResultUri(Context context, int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture gives null before the file is looked at, so a camera.jpg
        // left by an earlier capture is never returned for it.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        return Uri.fromFile(getOutputFile(context));
    }

    // In the app's external files dir, which the camera app can write to.
    private static File getOutputFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Creates the dir before the camera writes into it; a dir that already exists is left as
        // it is.
        dir.mkdirs();
        return new File(dir, "camera.jpg");
    }
}
