/*
 * A contract for components that consume a MotionEvent and return whether they handled it.
 */
package com.gartalix.cicc_chartview.chartview.component;

import android.view.MotionEvent;

public interface TouchHandler {
    boolean onTouch(MotionEvent event);
}
