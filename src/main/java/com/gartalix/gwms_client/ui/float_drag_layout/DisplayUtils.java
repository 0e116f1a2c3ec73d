/*
 * Rounds a size in any TypedValue unit to whole pixels using the Resources.getSystem metrics; 14
 * sp at a scaled density of 2 gives 28.
 */
package com.gartalix.gwms_client.ui.float_drag_layout;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Size conversion from the system display metrics, so it needs no Context.
 */
public class DisplayUtils {

    /**
     * A size in the given unit (TypedValue.COMPLEX_UNIT_SP, _DIP, ...) as whole pixels, rounded.
     */
    public static int applyDimension(int unit, float value) {
        return Math.round(TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics()));
    }
}
