/*
 * Binds a custom checkbox row to the boolean "isReverseBtn" in the "app" SharedPreferences file.
 * The row tap and the box toggle both store the new value and announce it for accessibility. The
 * only constructor takes (Context, AttributeSet) and opens prefs, so the preference must be
 * created through it.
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

public class Back_Recent_CheckBox_Preference extends CheckBoxPreference {

    SharedPreferences prefs;
    boolean reversed = false;

    public Back_Recent_CheckBox_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPrefs(attrs);
    }

    private void initPrefs(AttributeSet attrs) {
        prefs = getContext().getSharedPreferences("app",
                Context.MODE_PRIVATE);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final CheckBox checkBox = (CheckBox) holder.findViewById(R.id.chk_back_recent);
        final LinearLayout llRecentBack = (LinearLayout) holder.findViewById(R.id.llRecentBack);
        // Read on each bind, defaulting to false when the key is absent.
        checkBox.setChecked(prefs.getBoolean("isReverseBtn", false));

        llRecentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the shown state: checked becomes false and unchecked becomes true.
                reversed = checkBox.isChecked() ? false : true;
                checkBox.setChecked(reversed);
                checkBox.setContentDescription("isReverseBtn," + String.valueOf(reversed));
                checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                prefs.edit()
                        .putBoolean("isReverseBtn", reversed)
                        .apply();
            }
        });

        // Fires both for direct taps on the box and for setChecked from the row handler, so both
        // paths end up writing "isReverseBtn".
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBox.setContentDescription("isReverseBtn," + String.valueOf(isChecked));
                checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                prefs.edit().putBoolean("isReverseBtn", isChecked).apply();
            }
        });
    }
}
