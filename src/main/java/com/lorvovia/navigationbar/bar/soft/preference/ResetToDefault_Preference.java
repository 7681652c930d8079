/*
 * Shows a settings row that, once a confirmation dialog is accepted, resets the navigation bar
 * settings to fixed defaults and relaunches the main screen. The reset writes defaults into the
 * "app" preferences file through sharedPrefs and into other stores through PrefsHelper. It clears
 * the "AppSharedPref" and "Emoji" preference files, and clears "myeffect" when the effect flag is
 * set. Several writes are paired with an accessibility announcement whose content description is a
 * "key,value" string, so listeners for such events receive the new value. It ends by finishing the
 * static MainActivity.activity and starting MainActivity again with isReset set to true.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;

public class ResetToDefault_Preference extends Preference {

    /**
     * Handle to the "app" preferences file; only the (Context, AttributeSet) constructor assigns
     * it, and the reset handler writes through it.
     */
    SharedPreferences sharedPrefs;
    /**
     * Context for the dialog, the PrefsHelper calls and the relaunch intent; the single-argument
     * constructor leaves it unassigned.
     */
    Context context;



    public ResetToDefault_Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPreferences(attrs);
    }

    public ResetToDefault_Preference(Context context) {
        super(context);
    }

    public ResetToDefault_Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public ResetToDefault_Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initPreferences(AttributeSet attrs) {
        sharedPrefs = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * Looks up the ll_reset row in the bound layout on each bind and gives it the click listener;
     * the layout has to contain that id for the listener to be set.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);


        LinearLayout ll_reset =(LinearLayout)holder.findViewById(R.id.ll_reset);


        ll_reset.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View v) {
               Log.e("TAG","click");
                // Keeps the clicked row in a static field of AppUtils, where other code can reach
                // it.
                AppUtils.rootView = v;
                // Nothing is written until Reset is pressed; Cancel passes a null listener, so it
                // only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to reset all setting parameters to default? This will revert color and etc. to default.");
                builder.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*Out Color Bg*/
                        v.setContentDescription("colorBg," + Color.argb(85, 0, 0, 0));
                        // The content description is set just before the announcement, so the
                        // event carries "colorBg," followed by the color int.
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        // Color.argb(85, 0, 0, 0) is 0x55000000, which is black at alpha 85 of
                        // 255, about one third opaque.
                        sharedPrefs.edit().putInt("colorBg", Color.argb(85, 0, 0, 0)).apply();

                        /*Inner Color Change*/
                        v.setContentDescription("colorBtn," + Color.WHITE);
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        sharedPrefs.edit().putInt("colorBtn", Color.WHITE).apply();

                        /*isTop Position*/
                        v.setContentDescription("isTop," + false);
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        sharedPrefs.edit().putBoolean("isTop", false).apply();

                        /*Icon Type*/
                        v.setContentDescription("isIcon,0");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        sharedPrefs.edit().putInt("isIcon", 0).apply();

                        /*Auto Hide*/
                        sharedPrefs.edit().putBoolean("isAutoHide", false).apply();

                        /*Vibration*/
                        sharedPrefs.edit().putBoolean("isVibrate", false).apply();


                        // Progress goes back to 0 through PrefsHelper rather than through the
                        // "app" file.
                        PrefsHelper.putInt(context, "Progress", 0);


                         /*Size*/
                        v.setContentDescription("sbHeight,32");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        sharedPrefs.edit().putBoolean("isReset", true).apply();
                        sharedPrefs.edit().putInt("isPosition", 0).apply();

                        /*Wallpaper*/
                        context.getSharedPreferences("AppSharedPref", Context.MODE_MULTI_PROCESS).edit().clear().apply();
                        // The AppSharedPref file has just been emptied, and the plain "WallPaper"
                        // description is announced without a value.
                        v.setContentDescription("WallPaper");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

                        /*Emoji*/
                        context.getSharedPreferences("Emoji", Context.MODE_MULTI_PROCESS).edit().clear().apply();

                        /*Effect*/
                        if(PrefsHelper.getFlag(context,"isEffect")){
                            // The effect file is emptied only when isEffect is still true at this
                            // point; the flag is read here before it is set to false further down,
                            // so swapping those steps would skip the clear.
                            context.getSharedPreferences("myeffect", Context.MODE_MULTI_PROCESS).edit().clear().apply();
                            v.setContentDescription("Effect");
                            v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

                        }

                        // These three flags end up false whatever their earlier values.
                        PrefsHelper.saveBoolean(context,"isWall",false);
                        PrefsHelper.saveBoolean(context,"isEffect",false);
                        PrefsHelper.saveBoolean(context,"isSave",false);

                        // The extras tell the restarted MainActivity that it comes from a reset
                        // and that just_enable is false.
                        Intent intent=new Intent(context, MainActivity.class);
                        intent.putExtra("isReset",true);
                        intent.putExtra("just_enable",false);


                        // Default colors come from resources read through the static
                        // MainActivity.activity, so that activity must be live when Reset is
                        // pressed. Both color positions and the top-bottom key return to 0, which
                        // matches isTop being stored as false above.
                        int bgColor = MainActivity.activity.getResources().getColor(R.color.color_background);
                        PrefsHelper.putInt(MainActivity.activity, PrefsHelper.bgColorNameKey, bgColor);
                        int buttonColor = MainActivity.activity.getResources().getColor(R.color.white);
                        PrefsHelper.putInt(MainActivity.activity, PrefsHelper.buttonColorNameKey, buttonColor);
                        PrefsHelper.putInt(context, PrefsHelper.bgColorPositionKey, 0);
                        PrefsHelper.putInt(context, PrefsHelper.buttonColorPositionKey, 0);

                        PrefsHelper.putInt(context, PrefsHelper.topBottomKey, 0);

                        // Finishing first and then starting the same activity class replaces the
                        // current settings screen with a fresh one that reads the reset values.
                        MainActivity.activity.finish();
                        MainActivity.activity.startActivity(intent);


                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.show();


            }
        });


    }
}
