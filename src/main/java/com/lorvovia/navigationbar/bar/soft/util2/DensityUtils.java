/*
 * Converts dp to pixels as densityDpi / 160 × dp; 10 dp at 480 dpi gives 30 px.
 */
package com.lorvovia.navigationbar.bar.soft.util2;

import android.content.Context;

public class DensityUtils {

    public static float dpToPx(float dp, Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 160.0F * dp;
    }
}
