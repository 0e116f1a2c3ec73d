/*
 * Measures how much of an activity's window the system keyboard hides, from the gap between the
 * root view's height and the bottom of the visible display frame.
 */
package com.android.thinkive.framework.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Facts about the system keyboard.
 */
public class KeyboardTools {

    /** The height the system keyboard covers at the bottom of the activity's window (0 when hidden). */
    public static int getSystemKeyboardHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Example: a root view 2000 px tall with the visible frame ending at 1200 gives 800; a
        // frame reaching past the root height gives a negative gap, which is clamped to 0.
        int height = decorView.getRootView().getHeight() - visible.bottom;
        return Math.max(height, 0);
    }
}
