package com.lorvovia.navigationbar.bar.soft.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lorvovia.navigationbar.bar.soft.util.AppUtils;

public class UrlRotator {
	/**
	 * Opens the link at the stored counter and saves the next position under countKey.
	 * AppUtils.links must hold at least one entry.
	 */
	public static void openNext(Context mContext) {
		// first, read counter value from SharedPreferences, initialize to 0 on
		// first run
		// second, use it to get the appropriate link
		// last, increase by one and save back to preferences (cycling back to
		// 0)

		// read counter from preferences

		int counter = PrefsHelper.getInt(mContext, PrefsHelper.countKey);

		Intent intent;
		Log.e("TAG", "flag1 => " + counter);
		if (counter == 0) {

			// start the intent constructed using url from list (based on
			// counter)
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(AppUtils.links.get(counter).link));
			mContext.startActivity(intent);

			// increase counter
			counter++;

		} else {

			// start the intent constructed using url from list (based on
			// counter)
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(AppUtils.links.get(counter).link));
			mContext.startActivity(intent);

			// increase counter, no need to fear that array bounds will be
			// exceeded (will
			// result in counter=0)
			counter++;

		}
		// With 3 links, the saved counter runs 1, 2, 0, 1…; with one link it stays 0.
		if (counter == AppUtils.links.size()) {
			counter = 0;
		}

		// write back to SharedPreferences
		PrefsHelper.putInt(mContext, PrefsHelper.countKey, counter);
	}
}
