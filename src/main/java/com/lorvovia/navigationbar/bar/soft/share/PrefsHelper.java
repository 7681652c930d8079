/*
 * Static accessors for one shared preferences file named Navigation, opened in multi-process mode
 * by every call. Writers differ in when data reaches disk: putInt and putBoolean2 use apply, which
 * writes in the background, while saveBoolean uses commit, which writes before returning.
 */
package com.lorvovia.navigationbar.bar.soft.share;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static String prefsName = "Navigation";
    /**
     * Public key names for callers; countKey holds UrlRotator's position in the link list.
     */
    public static String countKey = "count";
    public static String bgColorNameKey = "bg_color_name";
    public static String buttonColorNameKey = "button_color_name";
    public static String buttonColorPositionKey = "button_color_position";
    public static String bgColorPositionKey = "bg_color_position";
    public static String topBottomKey = "top_bottom";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor ed = getPrefs(context).edit();
        ed.putInt(key, value);
        ed.apply();
    }

    public static void saveBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor ed = getPrefs(context).edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    /**
     * Tells a stored false apart from a missing key, which getFlag alone cannot do.
     */
    public static boolean hasKey(final Context context, final String key)
    {
        final SharedPreferences prefs = getPrefs(context);
        return prefs.contains(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences p = getPrefs(context);
        return p.getBoolean(key, defaultValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        SharedPreferences.Editor ed = getPrefs(context).edit();
        ed.putBoolean(key, value);
        ed.apply();
    }

    public static boolean getFlag(Context context, String key) {
        final SharedPreferences p = getPrefs(context);
        return p.getBoolean(key, false);
    }


    /**
     * A missing key reads as 0 here and as false in getFlag, so UrlRotator's first run starts at
     * the first link.
     */
    public static int getInt(Context context, String key) {
        SharedPreferences p = getPrefs(context);

        return p.getInt(key, 0);

    }
}
