/*
 * Settings row that opens the icon screen when its llIcon layout is tapped. Binding only finds
 * that layout and attaches the click listener.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.IconActivity;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;

public class IconPreference extends Preference {
    /**
     * Taken from whichever holder is currently bound; it is replaced on every bind.
     */
    private LinearLayout iconLayout;

    public IconPreference(Context context) {
        super(context);
    }

    public IconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadPreferences(attrs);
    }

    public IconPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IconPreference(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void loadPreferences(AttributeSet attrs) {
        getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The layout bound to this row must contain a LinearLayout with id llIcon, or the listener
        // call below throws on a null view.
        iconLayout = (LinearLayout) holder.findViewById(R.id.llIcon);

        iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches from the static MainActivity.activity, so that activity must exist at
                // tap time; getContext() is not used here.
                Intent intent = new Intent(MainActivity.activity, IconActivity.class);
                MainActivity.activity.startActivity(intent);
            }
        });
    }

}
