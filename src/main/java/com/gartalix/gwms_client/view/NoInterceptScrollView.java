/*
 * A ScrollView that never intercepts touches. A child that starts handling a gesture keeps all of
 * it, and the view scrolls only from touches that reach its own onTouchEvent.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that never takes a touch away from its children: a child that handles a gesture
 * (an input field, a list, a bar) keeps it, and the view scrolls only on touches no child takes.
 */
public class NoInterceptScrollView extends ScrollView {

    public NoInterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means a drag that starts on a child is never taken over mid-gesture,
        // even after it moves past the scroll slop.
        return false;
    }
}
