/*
 * Shows a one-button alert dialog in the app's dialog style, and decides whether ads are enabled
 * from the is_ads_removed flag kept through PrefsHelper.
 */
package com.lorvovia.navigationbar.bar.soft.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.lorvovia.navigationbar.bar.soft.R;

public class DialogHelper {

	public static int selectedIndex= -1;
	public static void showAlert(Activity activity, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
		builder.setTitle(title);
		builder.setMessage(message);
		// A null listener means tapping OK only dismisses the dialog.
		builder.setPositiveButton("OK", null);
		builder.show();
	}

	/**
	 * Returns false only when is_ads_removed exists and is true; a missing key or a stored false
	 * both keep ads on.
	 */
	public static boolean areAdsEnabled(final Context context)
	{
		final boolean hasKey = PrefsHelper.hasKey(context, "is_ads_removed");
		if(!hasKey)
		{
			return true;
		}
		else
		{
			if(PrefsHelper.getFlag(context, "is_ads_removed"))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
	}


}
