/*
 * An indeterminate ProgressBar whose spinner is a CircularProgressDrawable built with the
 * Builder's defaults: one colour, a 4 dp stroke, both speeds 1 and butt ends.
 */
package com.jalvirex.fxc.open.base.widget.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate progress bar that shows a {@link CircularProgressDrawable}.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new CircularProgressDrawable.Builder(context).build());
    }
}
