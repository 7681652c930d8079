/*
 * Category-typed row that opens the navigation-bar effect screen when its
 * linearLayout_navigation_effect layout is tapped. Each bind looks up that layout again and
 * attaches a fresh click listener.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.activity.NavBarEffectActivity;

public class Navbar_Effect_Preference extends PreferenceCategory {
    /**
     * Reassigned from the holder on every bind, so it always points at the row currently on
     * screen.
     */
    private LinearLayout effectLayout;

    public Navbar_Effect_Preference(Context context) {
        super(context);
    }

    public Navbar_Effect_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Navbar_Effect_Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Navbar_Effect_Preference(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The layout used by this category must provide linearLayout_navigation_effect; if the
        // lookup returns null, setOnClickListener throws.
        effectLayout = (LinearLayout) holder.findViewById(R.id.linearLayout_navigation_effect);

        effectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the effect screen from the static MainActivity.activity, which must be
                // set before the row is tapped.
                Intent intent = new Intent(MainActivity.activity, NavBarEffectActivity.class);
                MainActivity.activity.startActivity(intent);
            }
        });
    }

}
