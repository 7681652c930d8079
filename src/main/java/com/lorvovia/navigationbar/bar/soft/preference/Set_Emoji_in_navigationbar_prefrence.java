/*
 * Adds a settings category row that opens the AddEmojiAtNavigation screen when tapped. The intent
 * is built from and started by the static MainActivity.activity, so that activity must exist when
 * the row is clicked.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.AddEmojiAtNavigation;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;

public class Set_Emoji_in_navigationbar_prefrence extends PreferenceCategory {

    public Set_Emoji_in_navigationbar_prefrence(Context context) {
        super(context);
    }

    public Set_Emoji_in_navigationbar_prefrence(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Set_Emoji_in_navigationbar_prefrence(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Set_Emoji_in_navigationbar_prefrence(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * Finds the linearLayout_navigation_emoji row and sets its click listener on every bind, so
     * the layout has to contain that id. The screen is started without asking for a result, so
     * nothing comes back here when it closes.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        LinearLayout linearLayout_navigation_emoji =(LinearLayout)holder.findViewById(R.id.linearLayout_navigation_emoji);

        linearLayout_navigation_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(MainActivity.activity, AddEmojiAtNavigation.class);
                MainActivity.activity.startActivity(intent);

            }
        });

    }
}
