/*
 * Infers whether the system soft keyboard is showing on each global layout pass of the activity's
 * decor view, by comparing the bottom of the window's visible frame with the root view's height.
 * It calls the listener only when that state flips, so repeated layouts with the keyboard open
 * report nothing new.
 */
package com.gartalix.gwms_client.view.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the system soft keyboard shows or hides, from the visible frame of the activity's
 * window: a visible part smaller than the root by over 15% of its height means the keyboard shows.
 */
public final class KeyboardVisibility {

    public interface Listener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    private KeyboardVisibility() {
    }

    public static void observe(Activity activity, final Listener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a first layout with the keyboard closed sends nothing.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int rootHeight = root.getRootView().getHeight();
                int keyboardHeight = rootHeight - visible.bottom;
                // Example: a root of 2000 px with a visible bottom of 1200 gives 800 > 300, so the
                // keyboard counts as shown; a 100 px bar at the bottom stays under 15% and counts
                // as hidden.
                boolean nowShown = keyboardHeight > rootHeight * 0.15;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (nowShown) {
                        listener.onKeyboardShown(keyboardHeight);
                    } else {
                        // Hidden is always reported with height 0, not with the measured gap.
                        listener.onKeyboardHidden(0);
                    }
                }
            }
        });
    }
}
