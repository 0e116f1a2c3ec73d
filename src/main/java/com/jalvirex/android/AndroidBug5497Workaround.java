/*
 * A process-wide singleton tracks the first child of one activity's content frame. assistActivity
 * detaches any earlier activity and registers a global-layout listener, which sets the child's
 * height to the bottom of the window's visible frame whenever that changes. closeAssistActivity
 * removes the listener and drops the views.
 */
package com.jalvirex.android;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In full-screen mode the window does not shrink for the soft keyboard (Android issue 5497): the content is resized
 * to the visible part of the window by hand while an activity is assisted.
 */
public class AndroidBug5497Workaround {

    private static final AndroidBug5497Workaround INSTANCE = new AndroidBug5497Workaround();

    private View mChildOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    public static AndroidBug5497Workaround getInstance() {
        return INSTANCE;
    }

    public void assistActivity(Activity activity) {
        // Only one activity is assisted at a time, so the previous one's listener is removed
        // first.
        closeAssistActivity();
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // The content must already be set, and its first child must use FrameLayout.LayoutParams;
        // otherwise this throws.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        // Resetting to 0 makes the first layout always apply a height.
        usableHeightPrevious = 0;
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        };
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void closeAssistActivity() {
        if (mChildOfContent != null && listener != null) {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        mChildOfContent = null;
        frameLayoutParams = null;
        listener = null;
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        // The bottom edge is used rather than the height. With an 800 px keyboard on a 1920 px
        // screen, the child becomes 1120 px, and 1920 again when the keyboard closes.
        int usableHeightNow = visible.bottom;
        // Only a change requests layout, because requestLayout triggers another global layout, and
        // an unconditional call would keep triggering it.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
