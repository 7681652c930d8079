/*
 * Holds app-wide static state and helpers for runtime permissions and image storage.
 * checkPermissions compares stored allow flags with the granted camera and storage permissions and
 * clears flags that no longer match; restartIfNeeded relaunches the app when that check fails.
 * saveProfileImage writes a bitmap under a fixed folder on external storage. The static fields,
 * such as the links that UrlRotator cycles through, are shared by all callers in the process.
 */
package com.lorvovia.navigationbar.bar.soft.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvovia.navigationbar.bar.soft.model.AdModel;
import com.lorvovia.navigationbar.bar.soft.model.Config;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class AppUtils {

	/**
	 * On a failed check, the app's launch intent is started with CLEAR_TOP and false is returned;
	 * true means the granted permissions match the stored flags.
	 */
	public static Boolean restartIfNeeded(Activity mActivity) {
		if (!checkPermissions(mActivity, 1)) {
			Intent mStartActivity = mActivity.getBaseContext()
					.getPackageManager()
					.getLaunchIntentForPackage(mActivity.getBaseContext().getPackageName());
			mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mActivity.startActivity(mStartActivity);
			return false;
		} else
			return true;
	}

	public static String saveProfileImage(Bitmap bitmapImage) {
		File directory = new File(storageDir);
		try {
			// mkdir creates a single level, so the NavigationBar folder is made before its
			// TempImage subfolder.
			if (!directory.exists()) {
				directory.mkdir();
			}
			File directory1 = new File(storageDir + "/TempImage");
			if (!directory1.exists()) {
				directory1.mkdir();
			}
			// The same profile.jpeg is overwritten on each call and compressed as JPEG at quality
			// 100.
			File mypath1 = new File(directory1 + "/profile.jpeg");

			mypath1.createNewFile();
			Log.e("TAG", "" + mypath1);

			if (mypath1.exists()) {

				FileOutputStream fos = new FileOutputStream(mypath1);
				// Use the compress method on the BitMap object to write image to the OutputStream
				bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();

			} else {
				Log.e("TAG", "saveToInternalStorage Not Saved Image------------------------------------------------------->");
			}

			// Returns the folder path, not the file path, even when the file could not be created;
			// any exception yields null.
			return directory1.getPath();

		} catch (Exception e) {

			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only permissions whose allow flag is stored as true are checked; with neither flag set, the
	 * result is true without any check. Storage counts as denied only when both write and read are
	 * denied. A denial clears the matching flag and returns false, so the next call skips that
	 * permission: with both flags true and only the camera denied, allow_camera is cleared and the
	 * next call returns true.
	 */
	public static boolean checkPermissions(Activity mActivity, int requestCode) {
		Boolean readWrite = PrefsHelper.getBoolean(mActivity, "allow_readwrite", false);
		Boolean camera = PrefsHelper.getBoolean(mActivity, "allow_camera", false);
		if (readWrite && camera) {
			if ((ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
					mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
					|| ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

					PrefsHelper.saveBoolean(mActivity, "allow_readwrite", false);

				} else {
					PrefsHelper.saveBoolean(mActivity, "allow_camera", false);
				}
				return false;
			}

			else
				return true;

		} else if (readWrite && !camera) {

			if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

				PrefsHelper.saveBoolean(mActivity, "allow_readwrite", false);
				return false;
			} else
				return true;
		} else if (!readWrite && camera) {
			if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

				PrefsHelper.saveBoolean(mActivity, "allow_camera", false);
				return false;
			} else
				return true;
		} else
			return true;
	}

	public static String selectedImage;
	public static int counter;

	public static ArrayList<String> names=new ArrayList<String>();
	public static ArrayList<String> albumPhotoPaths = new ArrayList<String>();
	public static  boolean fromCamera;
	public static ArrayList<Config> links=new ArrayList<Config>();
	public static View rootView;
	public static int displayHeight=0, screenWidth=0, screenHeight=0;

	public static ArrayList<File> tempFiles=new ArrayList<File>();
	public static ArrayList<AdModel> notifications=new ArrayList<>();
	public static int imageCount=0;
	public static Bitmap profileBitmap;

	public static SharedPreferences prefs;

	public static int tempCounter= 0;

	/**
	 * Evaluated once when AppUtils is first loaded, giving the NavigationBar folder at the
	 * external storage root.
	 */
	public static final String storageDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "NavigationBar";


}
