/*
 * Answers one yes/no question by reading two secure settings: the global accessibility switch and
 * the list of enabled services, which it parses entry by entry. No state is kept, and every call
 * reads the settings afresh.
 */
package com.lorvovia.navigationbar.bar.soft.license;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lorvovia.navigationbar.bar.soft.service.NavigationBarService;

/**
 * Tells whether the user has switched on this app's accessibility service, NavigationBarService,
 * in the device's accessibility settings. Nothing else is checked.
 */
public class LicenseChecker {

    /**
     * True only when accessibility is on and the enabled-services setting lists NavigationBarService.
     * Entries are compared as components, so both the short ".service.NavigationBarService" form and
     * the full class name match.
     */
    public static boolean isValid(Context context) {
        // A missing setting reads as the default 0, so it counts as switched off.
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String enabledServices = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null or empty list means that no service is enabled at all.
        if (TextUtils.isEmpty(enabledServices)) {
            return false;
        }
        // Built from the context's own package, so it matches only this app's service and never a
        // class of the same name in another app.
        ComponentName ourService = new ComponentName(context, NavigationBarService.class);
        // The setting is a colon-separated list of flattened component names.
        for (String entry : enabledServices.split(":")) {
            // unflattenFromString returns null for an entry without a slash. equals(null) is
            // false, so such entries are skipped and do not end the loop.
            if (ourService.equals(ComponentName.unflattenFromString(entry))) {
                return true;
            }
        }
        return false;
    }
}
