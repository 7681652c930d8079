/*
 * Shows a choice between top and bottom placement of the navigation bar, as two radio buttons each
 * inside a clickable row. The choice is stored twice: as an int under PrefsHelper.topBottomKey,
 * where 1 means top and 0 means bottom, and as the boolean isTop in the "app" preferences file.
 * Each bind reads the int, checks the matching radio and rewrites isTop from it, so the two stores
 * agree after every bind. Every change is also announced as an accessibility event whose content
 * description is "isTop,true" or "isTop,false".
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;

public class TopBottomPosition_Preference extends Preference {

    /**
     * Views from the most recent bind; the listeners created there read these fields, so they act
     * on the latest bound row.
     */
    RadioButton topRadio, bottomRadio;
    /**
     * Only the (Context, AttributeSet) constructor assigns this handle to the "app" file; that is
     * the constructor used when the preference is inflated from XML.
     */
    SharedPreferences sharedPrefs;
    LinearLayout topLayout,bottomLayout;


    public TopBottomPosition_Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopBottomPosition_Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TopBottomPosition_Preference(Context context) {
        super(context);
    }

    public TopBottomPosition_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreferences(attrs);
    }

    private void initPreferences(AttributeSet attrs) {
        sharedPrefs = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        topLayout = (LinearLayout) holder.findViewById(R.id.llTop);
        bottomLayout = (LinearLayout) holder.findViewById(R.id.llBottom);
        topRadio = (RadioButton) holder.findViewById(R.id.rbTop);
        bottomRadio = (RadioButton) holder.findViewById(R.id.rbBottom);

        // Logs the stored position at error level on every bind.
        Log.e("SharedData","onBindViewHolder: "+PrefsHelper.getInt(MainActivity.activity,PrefsHelper.topBottomKey));

        // Any nonzero value counts as top. For example, with topBottomKey 1 the top radio is
        // checked and isTop is written true; with 0 the bottom radio is checked and isTop is
        // written false.
        if (PrefsHelper.getInt(MainActivity.activity,PrefsHelper.topBottomKey) != 0) {
            topRadio.setChecked(true);
            bottomRadio.setChecked(false);
            sharedPrefs.edit().putBoolean("isTop", true).apply();
            topRadio.setContentDescription("isTop," + true);
            topRadio.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        } else {
            topRadio.setChecked(false);
            bottomRadio.setChecked(true);
            sharedPrefs.edit().putBoolean("isTop", false).apply();
            bottomRadio.setContentDescription("isTop," + false);
            bottomRadio.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
        // Every handler sets both radios explicitly so that exactly one stays checked. A radio and
        // its surrounding row run the same steps, so tapping either one has the same effect.
        topRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topRadio.setChecked(true);
                bottomRadio.setChecked(false);
                PrefsHelper.putInt(MainActivity.activity,PrefsHelper.topBottomKey, 1);
                sharedPrefs.edit().putBoolean("isTop", true).apply();
                v.setContentDescription("isTop," + true);
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
        bottomRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topRadio.setChecked(false);
                bottomRadio.setChecked(true);
                PrefsHelper.putInt(MainActivity.activity,PrefsHelper.topBottomKey, 0);
                sharedPrefs.edit().putBoolean("isTop", false).apply();
                v.setContentDescription("isTop," + false);
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
        // The row handlers announce through the row view v rather than the radio, so the content
        // description is set on the LinearLayout.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topRadio.setChecked(true);
                bottomRadio.setChecked(false);
                PrefsHelper.putInt(MainActivity.activity,PrefsHelper.topBottomKey, 1);
                sharedPrefs.edit().putBoolean("isTop", true).apply();
                v.setContentDescription("isTop," + true);
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
        // Tapping the bottom row stores 0 and isTop false, the same as tapping the bottom radio.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topRadio.setChecked(false);
                bottomRadio.setChecked(true);
                PrefsHelper.putInt(MainActivity.activity,PrefsHelper.topBottomKey, 0);
                sharedPrefs.edit().putBoolean("isTop", false).apply();
                v.setContentDescription("isTop," + false);
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
    }
}
