/*
 * Keeps the text on one line and, on every layout, steps the size down 1px at a time from the
 * starting size until the text width fits or half the starting size is reached.
 */
package com.gartalix.cicc_commonlib.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A single-line TextView whose text size shrinks (down to half) until the text fits its width.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size in effect at construction is the ceiling for every later fit; setTextSize in
        // fitText changes getTextSize() but not maxTextSize.
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight());
    }

    private void fitText(int width) {
        if (width <= 0 || getText() == null) {
            return;
        }
        // Measures with a copy so that trial sizes never change the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        float min = maxTextSize / 2;
        paint.setTextSize(size);
        // Each pass starts again from maxTextSize, so text that fits once more grows back; for
        // example, 40px can shrink to no less than 20px.
        while (size > min && paint.measureText(getText().toString()) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Setting the size only when it changes avoids starting another layout pass once the size
        // is stable.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
