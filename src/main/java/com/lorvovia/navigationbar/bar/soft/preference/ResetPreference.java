/*
 * Category header for the reset section that restyles its title on each bind: normal case instead
 * of all caps, a size from _8sdp and a colour from colorPrimary.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;

public class ResetPreference extends PreferenceCategory {
    /**
     * Assigned in every constructor; onBindViewHolder reads the dimension and colour resources
     * through it.
     */
    Context context;

    public ResetPreference(Context context) {
        super(context);
        this.context = context;
    }

    public ResetPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ResetPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ResetPreference(Context context, AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Final, so subclasses keep this title styling. The bound layout must include
     * android.R.id.title, or setAllCaps is called on null.
     */
    @Override
    public final void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        TextView title = (TextView) holder.findViewById(android.R.id.title);
        title.setAllCaps(false);
        // getDimension returns pixels, so the size is set in pixels.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getApplicationContext().getResources().getDimension(R.dimen._8sdp));
        title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }
}
