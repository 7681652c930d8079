/*
 * Settings row with a seek bar that sets the navigation-bar height. Through PrefsHelper the bar
 * stores its 0-100 progress under "Progress" and a derived height under "sbHeight".
 * onProgressChanged only updates the label, the announced content description and the height
 * field, and onStopTrackingTouch writes both stored values. The height field carries the last
 * computed value from the drag to the save.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;

public class HeightPreference extends Preference {

    /**
     * Last height computed from the progress; it is saved under "sbHeight" when a drag ends.
     */
    private int height = 0;
    private SeekBar seekBar;
    private TextView valueText;

    public HeightPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadPreferences(attrs);
    }

    public HeightPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadPreferences(attrs);
    }

    private void loadPreferences(AttributeSet attrs) {
        Log.e("getSharedData", "getSharedPreferenceData: **** ");
        getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        // Seeds the height from the saved value; onBindViewHolder then recomputes it from the
        // saved progress.
        height = PrefsHelper.getInt(getContext(), "sbHeight");
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        valueText = (TextView) holder.findViewById(R.id.seekbar_value);
        seekBar = (SeekBar) holder.findViewById(R.id.sbHeight);


        // The height that the stored progress gives, as onProgressChanged maps it, so a touch
        // that moves nothing saves a height.
        height = 32 + (int) Math.ceil(PrefsHelper.getInt(getContext(), "Progress") * 0.4) / 2;
        // The stored progress is restored before the listener is attached. The label reads the
        // progress back from the bar, so it shows the value the bar actually accepted after
        // clamping to its range.
        seekBar.setProgress(PrefsHelper.getInt(getContext(), "Progress"));
        valueText.setText(String.valueOf(seekBar.getProgress()) + "%");

        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
    }

    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Maps the 0-100 % progress to a bar height starting at 32
            int barHeight;
            // The int cast is applied before the division by 2. Progress 50 gives ceil(20.0) = 20,
            // then 20 / 2 = 10, so the height is 42. Progress 1 gives ceil(0.4) = 1, then 1 / 2 =
            // 0, so the height is 32. Progress 100 gives 52.
            if (progress == 0) {
                barHeight = 32;
            }else
                barHeight = 32 + (int) Math.ceil(progress * 0.4) / 2;

            valueText.setText(String.valueOf(progress) + "%");
            // The content description carries the height as "sbHeight,<height>" and is announced
            // to accessibility services.
            HeightPreference.this.seekBar.setContentDescription("sbHeight," + barHeight);
            HeightPreference.this.seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            height = barHeight;
            Log.e("CeilValue", "onProgressChanged: "+ barHeight );
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.e("CheckLog", "startingValue ==> onStopTrackingTouch ==> " + height + " : " + seekBar.getProgress());
            // Both values are written only here, so moving the thumb does not change the stored
            // height until the touch is released.
            PrefsHelper.putInt(getContext(), "Progress", seekBar.getProgress());
            PrefsHelper.putInt(getContext(), "sbHeight", height);
        }
    }
}
