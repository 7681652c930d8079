/*
 * Decides whether to show something from a stored hour and date. The first call records both and
 * returns false, and later calls return false only when both equal the recorded values.
 */
package com.lorvovia.navigationbar.bar.soft.util2;

import android.content.SharedPreferences;

public class ShowFrequency {
    public static boolean shouldShow(SharedPreferences prefs, int hour, int date) {
        boolean first = prefs.getBoolean("first_open", true);
        if (first) {
            prefs.edit().putBoolean("first_open", false)
                    .putInt("last_hour", hour)
                    .putInt("last_date", date)
                    .apply();
            return false;
        }
        // Only the first call writes these values, so later calls compare against that hour and
        // date. After a first call at hour 9 on date 5, hour 9 on date 5 gives false and hour 10
        // gives true.
        int lastHour = prefs.getInt("last_hour", -1);
        if (lastHour != -1) {
            if (lastHour == hour) {
                int lastDate = prefs.getInt("last_date", -1);
                if (lastDate != -1) {
                    if (lastDate == date) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
