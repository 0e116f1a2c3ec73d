// Stand-in for IndicatorSeekBar (com.github.warkiz.widget): a seek bar over a float range (isb_min..isb_max).
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A platform SeekBar of 1000 integer steps, unlike the library's, which extends View directly, so
 * float progress is rounded to a step.
 */
public class IndicatorSeekBar extends SeekBar {

    private static final int STEPS = 1000;
    private float min = 0f;
    private float max = 100f;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(STEPS);
        int minAttr = getResources().getIdentifier("isb_min", "attr", context.getPackageName());
        int maxAttr = getResources().getIdentifier("isb_max", "attr", context.getPackageName());
        int progressAttr = getResources().getIdentifier("isb_progress", "attr", context.getPackageName());
        float progress = min;
        if (attrs != null && minAttr != 0 && maxAttr != 0 && progressAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{minAttr, maxAttr, progressAttr});
            min = a.getFloat(0, min);
            max = a.getFloat(1, max);
            progress = a.getFloat(2, min);
            a.recycle();
        }
        setProgress(progress);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onSeeking(new SeekParams(IndicatorSeekBar.this, getProgressFloat(), fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        super.setProgress(Math.round((clamped - min) / (max - min) * STEPS));
    }

    public float getProgressFloat() {
        return min + (max - min) * getProgress() / STEPS;
    }
}
