/*
 * Maps the system display density scale to a bucket label; only exactly 0.75, 1, 1.5, 2, 3 or 4
 * match, so a scale such as 2.625 yields "Unknown".
 */
package com.lorvovia.navigationbar.bar.soft.share;

import android.content.res.Resources;

public class DensityBucket {
	public static String getDensityName() {
		double density = Resources.getSystem().getDisplayMetrics().density;
		if (density == 0.75) {
			return "LDPI";
		}
		if (density == 1) {
			return "MDPI";
		}
		if (density == 1.5) {
			return "HDPI";
		}
		if (density == 2) {
			return "XHDPI";
		}
		if (density == 3) {
			return "XXHDPI";
		}
		if (density == 4) {
			return "XXXHDPI";
		}
		return "Unknown";
	}
}
