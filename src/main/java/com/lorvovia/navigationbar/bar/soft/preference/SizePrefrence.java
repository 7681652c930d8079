/*
 * Restyles a preference category title at bind time, giving it normal case, the _8sdp dimension as
 * text size and colorPrimary as text color.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;

public class SizePrefrence extends PreferenceCategory {

    /**
     * Assigned by each constructor and used at bind time to look up the title's size and color
     * resources.
     */
    Context context;

    public SizePrefrence(Context context) {
        super(context);
        this.context = context;
    }
    public SizePrefrence(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SizePrefrence(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SizePrefrence(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled again.
     * Being final, this styling cannot be overridden in a subclass.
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
