/*
 * Binds a custom checkbox row to the boolean "isAutoHide" in the "app" SharedPreferences file. The
 * box shows the stored value on each bind. Tapping the row or toggling the box writes the new
 * value back and announces it for accessibility. Only the (Context, AttributeSet) constructor
 * opens prefs, so onBindViewHolder relies on the preference being inflated through that
 * constructor.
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

public class Auto_CheckBox_Preference extends CheckBoxPreference {

    SharedPreferences prefs;
    boolean autoHide = false;

    public Auto_CheckBox_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPrefs(attrs);
    }

    private void initPrefs(AttributeSet attrs) {
        prefs = getContext().getSharedPreferences("app",
                Context.MODE_PRIVATE);
    }

    public Auto_CheckBox_Preference(Context context) {
        super(context);
    }

    public Auto_CheckBox_Preference(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Auto_CheckBox_Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final CheckBox checkBox = (CheckBox) holder.findViewById(R.id.chk_auto);
        final LinearLayout autoHideLl = (LinearLayout) holder.findViewById(R.id.llAutohide);
        // The stored value is read on each bind and defaults to false when absent.
        checkBox.setChecked(prefs.getBoolean("isAutoHide", false));

        autoHideLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the current state, so a checked box gives false and an unchecked one gives
                // true. setChecked then fires the change listener below, which writes the same
                // value a second time.
                autoHide = checkBox.isChecked() ? false : true;
                checkBox.setChecked(autoHide);
                // The description reads "isAutoHide,true" or "isAutoHide,false" and is sent as an
                // announcement event.
                checkBox.setContentDescription("isAutoHide," + String.valueOf(autoHide));
                checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                // apply writes to disk asynchronously, but reads from this preferences object see
                // the new value at once.
                prefs.edit().putBoolean("isAutoHide", autoHide).apply();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBox.setContentDescription("isAutoHide," + String.valueOf(isChecked));
                checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                prefs.edit().putBoolean("isAutoHide", isChecked).apply();
            }
        });
    }
}
