// Stand-in for the angads25 toggle library's LabeledSwitch: an on/off switch drawn as a
// rounded track with a thumb and an ON/OFF label; a tap flips it and tells the listener.
package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int colorOn = Color.parseColor("#4CAF50");
    private int colorOff = Color.parseColor("#9E9E9E");
    private boolean on;
    private OnToggledListener listener;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    /**
     * attrs go to View only; the library's switch also reads its own attributes, such as its state
     * and colours, so layouts that set those get the defaults here.
     */
    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColorOn(int color) {
        colorOn = color;
        invalidate();
    }

    public void setColorOff(int color) {
        colorOff = color;
        invalidate();
    }

    /** Sets the state without telling the listener. */
    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        on = !on;
        invalidate();
        super.performClick();
        if (listener != null) {
            listener.onSwitched(this, on);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (72 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f, pad = h / 10f;
        track.set(0, 0, w, h);
        paint.setColor(on ? colorOn : colorOff);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        float thumbX = on ? w - r : r;
        canvas.drawCircle(thumbX, r, r - pad, paint);
        paint.setTextSize(h * 0.4f);
        float labelX = on ? (w - r) / 2f : (w + r) / 2f; // middle of the part the thumb leaves free
        canvas.drawText(on ? "ON" : "OFF", labelX, r - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
