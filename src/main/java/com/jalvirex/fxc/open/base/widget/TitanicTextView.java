/*
 * A plain TextView subclass with the three standard constructors, so it can be declared in
 * layouts. Titanic's start accepts only this type.
 */
package com.jalvirex.fxc.open.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text of the lock overlay, animated by {@link Titanic} while the screen is locked.
 */
public class TitanicTextView extends TextView {

    public TitanicTextView(Context context) {
        super(context);
    }

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitanicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
