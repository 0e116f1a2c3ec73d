/*
 * A TextView whose text scrolls within its own height once it overflows, because both constructors
 * install a scrolling movement method.
 */
package com.jalvirex.onewayvideobl.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 问题文本框：内容超出高度时可上下滚动
 */
public class ScrollTextView extends TextView {
    public ScrollTextView(Context context) {
        // Delegates so the movement method is set in one place.
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
