/*
 * Restyles the title of a preference category each time it is bound: normal letter case, the _8sdp
 * dimension as text size and the colorPrimary color.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;

public class SettingsPreference extends PreferenceCategory {

    /**
     * Stored by every constructor and read in onBindViewHolder to resolve the size and color
     * resources.
     */
    Context context;

    public SettingsPreference(Context context) {
        super(context);
        this.context = context;
    }
    public SettingsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SettingsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SettingsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
     * scaling it a second time. The method is final, so subclasses cannot replace this styling.
     */
    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView textView = (TextView) holder.findViewById(android.R.id.title);
        textView.setAllCaps(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getApplicationContext().getResources().getDimension(R.dimen._8sdp));
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));

    }

}
