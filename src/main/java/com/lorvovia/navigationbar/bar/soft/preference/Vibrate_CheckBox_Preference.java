/*
 * Shows a vibration checkbox whose state is kept under isVibrate in the "app" preferences file,
 * defaulting to false. Tapping the surrounding row flips the box, and every change of the box
 * writes the new value and announces "isVibrate,<value>" as an accessibility event.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;

public class Vibrate_CheckBox_Preference extends CheckBoxPreference {

    /**
     * Assigned only by the (Context, AttributeSet) constructor, and read when binding and on each
     * change.
     */
    SharedPreferences preferences;
    /**
     * Holds the value computed by the last row tap.
     */
    boolean vibrate = false;

    public Vibrate_CheckBox_Preference(Context context) {
        super(context);
    }
    public Vibrate_CheckBox_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPreferences(attrs);

    }

    public Vibrate_CheckBox_Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Vibrate_CheckBox_Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        CheckBox checkBox = (CheckBox) holder.findViewById(R.id.chk_vibrate);
        LinearLayout llVibration = (LinearLayout) holder.findViewById(R.id.llVibration);

        // The checked state is restored from storage before this bind's change listener is
        // attached.
        checkBox.setChecked(preferences.getBoolean("isVibrate", false));

        llVibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the current state, so unchecked gives true and checked gives false.
                vibrate = !checkBox.isChecked() ? true : false;
                // Setting a new checked state also fires the change listener below, so a row tap
                // writes and announces isVibrate twice with the same value.
                checkBox.setChecked(vibrate);
                checkBox.setContentDescription("isVibrate," + vibrate);
                checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                preferences.edit().putBoolean("isVibrate", vibrate).apply();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBox.setContentDescription("isVibrate," + isChecked);
                checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                preferences.edit().putBoolean("isVibrate", isChecked).apply();
            }
        });

    }
}
