/*
 * Writes boolean flags into the app's default shared preferences, throwing a NullPointerException
 * for a null key before anything is written.
 */
package com.lorvovia.navigationbar.bar.soft;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    private SharedPreferences prefs;

    public PreferenceStore(Context ctx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * Throw exception
     *
     * @param text - for null pointer
     */
    public void validateKey(String text) {
        if (text == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Set Flag
     *
     * @param key
     * @param value
     */
    public void setFlag(String key, boolean value) {
        validateKey(key);
        // apply() updates the in-memory value at once and writes to disk in the background without
        // reporting failure; an existing key is overwritten.
        prefs.edit().putBoolean(key, value).apply();
    }
}
