/*
 * Shows the settings screen built from R.xml.preferences, dropping the navbar effect entry on
 * pre-Lollipop devices and starting an interstitial load when returning to the screen.
 */
package com.lorvovia.navigationbar.bar.soft.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;

public class PreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        // Below API 21 the "navbar_Effect_Preference" entry is removed, but only when it exists
        // under "preferenceScreen".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            PreferenceScreen preferenceScreen = findPreference("preferenceScreen");
            if (preferenceScreen.findPreference("navbar_Effect_Preference") != null) {
                preferenceScreen.removePreference(getPreferenceScreen().findPreference("navbar_Effect_Preference"));
            }
        }
        getActivity().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * Requests an interstitial each time the screen resumes without one already loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!MainApplication.getInstance().isInterstitialAdLoaded()) {
            MainApplication.getInstance().loadInterstitialAd();
        }
    }
}
